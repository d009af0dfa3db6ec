/*
 * Reply types of the wallet: Result fills UserWalletViewModel's wallet, WithdrawResult carries
 * each withdraw phase to WithdrawAccountDialog, and Verify carries the bind, phone and captcha
 * checks. Every field is nullable with a null default, so readers must handle missing values.
 */
package com.garrilix.common.bean.qcjb

/** The wallet: balance, account binds, lives and the withdraw levels with their rules. */
class AnswerWithdrawBean {
    class Result(
        var money: String? = null,
        var level_withdraw: Level_withdraw? = null,
        var bmCgStatus: Int? = null,
        var ctivity_rules_link: String? = null,
        var free_power_num_admin: String? = null,
        var day_video_get_life_value: Int? = null,
        var lives: Int? = null,
        var video_day_num: Int? = null,
        var bind_wx: Boolean? = null,
        var bind_zfb: Boolean? = null,
    ) {
        class Level_withdraw(var title: String? = null, var desc: String? = null, var rule_list: List<Rule_list>? = null)

        /** One withdraw row; withdraw_status 1 = play on to unlock it, 2 = can withdraw. */
        class Rule_list(
            var withdraw_id: Any? = null,
            var money: String? = null,
            var title: String? = null,
            var withdraw_status: Int? = null,
            var jlsp_num: Int? = null,
            var is_verify_phone: Int? = null,
            var is_verify_captcha: Boolean? = null,
            var captcha_id: String? = null,
            var verify_mode: String? = null,
        )
    }

    /** A withdraw phase's reply: the amount and the account it goes to; a paid one has its time. */
    class WithdrawResult(var money: String? = null, var account: String? = null, var time: String? = null)

    /** A bind, phone or captcha check; a failed captcha may say it is locked out, with its text. */
    class Verify(var result: Boolean? = null, var captcha_verify_out: Boolean? = null, var captcha_verify_out_text: String? = null)
}

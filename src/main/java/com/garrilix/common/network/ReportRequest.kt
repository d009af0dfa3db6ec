/*
 * Fires one report call with the current user's id and empty success and failure callbacks, so its
 * result is ignored.
 */
package com.garrilix.common.network

import unnamed.RequestCallback
import unnamed.RequestRepository
import unnamed.UserManager

/** Reports that the new-user popup was shown (with an optional extra) to the backend. */
class ReportRequest {
    fun report(extra: String?) =
        RequestRepository().report(UserManager.getInstance().userId, "new_user_red_show", extra, RequestCallback({}, {}))
}

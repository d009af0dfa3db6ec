/*
 * Two in-memory flags that stay false until set; nothing here saves them.
 */
package unnamed

/** The splash ("kp") switch of each channel: on, the splash ad shows in that mode too. */
object SwitchConfig {
    var isStoreKpSwitch = false
    var isXxlKpSwitch = false
}

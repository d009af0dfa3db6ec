// Stands in for the customer-service chat SDK: its session needs no preparing here, so the service
// page opens as it is.
package unnamed

object ChatHelper {
    /** Prepares the chat session before the customer-service page opens. */
    fun prepare() {}
}

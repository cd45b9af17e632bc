package app.util

import app.filter.Constants

/** Time of the last accepted click, shared by the buttons for their 300 ms guard: Constants.counter. */
object ClickGuard {
    var lastClickTime: Long
        get() = Constants.counter
        set(value) {
            Constants.counter = value
        }
}

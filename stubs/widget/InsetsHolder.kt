// Stands in for a Material widget's window-inset fields; updateInsets applies them as the view's padding
package widget

import android.view.View

class InsetsHolder(private val view: View) {
    var insetTop = 0
    var insetBottom = 0
    var insetLeft = 0

    fun updateInsets() = view.setPadding(insetLeft, insetTop, view.paddingRight, insetBottom)
}

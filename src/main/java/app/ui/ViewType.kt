/*
 * Three view types, each carrying a distinct integer code from 1 to 3.
 */
package app.ui

enum class ViewType constructor(val viewType: Int) {
    VIEW_TYPE_JPEG(0x1),
    VIEW_TYPE_GIF(0x2),
    VIEW_TYPE_MP4(0x3)
}

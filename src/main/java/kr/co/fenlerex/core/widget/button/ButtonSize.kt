package kr.co.fenlerex.core.widget.button

/**
 * The size step of a design-system button (attr button_size_type); [value] is the attribute's value.
 */
enum class ButtonSize(val value: Int) {
    SIZE_1(1), SIZE_2(2), SIZE_3(3), SIZE_4(4), SIZE_5(5),
}

/*
 * Gathers unrelated top-level helpers: four intrinsic-size functions, a view-model resolver, a
 * composable invoker, a two-string builder and conversions between integer codes and names. The
 * four intrinsic functions share one shape, wrapping measurable in h0_2 and calling modifier.k.
 * They differ only in the two integers passed to h0_2 and in whether the width or the height
 * argument is set.
 */
package app.layout

import o0.k_2
import o0.y2_2
import s1.h0_2
import s1.l_2
import s1.m_2
import s1.n_2
import s1.u_2

public fun maxIntrinsicHeight(
  modifier: u_2,
  measureScope: m_2,
  measurable: l_2,
  width: Int,
): Int {
  // Across the four functions, the first integer given to h0_2 is 2 for max and 1 for min. The
  // second integer is 2 when a height is returned and 1 when a width is returned.
  val constraints: h0_2 = h0_2(measurable, 2, 2)
  return modifier.k(n_2(measureScope, measureScope.layoutDirection), constraints, o2.b_2.b(width, 0, 13)).height
}

public fun maxIntrinsicWidth(
  modifier: u_2,
  measureScope: m_2,
  measurable: l_2,
  height: Int,
): Int {
  val constraints: h0_2 = h0_2(measurable, 2, 1)
  return modifier.k(n_2(measureScope, measureScope.layoutDirection), constraints, o2.b_2.b(0, height, 7)).width
}

public fun minIntrinsicHeight(
  modifier: u_2,
  measureScope: m_2,
  measurable: l_2,
  width: Int,
): Int {
  val constraints: h0_2 = h0_2(measurable, 1, 2)
  return modifier.k(n_2(measureScope, measureScope.layoutDirection), constraints, o2.b_2.b(width, 0, 13)).height
}

public fun minIntrinsicWidth(
  modifier: u_2,
  measureScope: m_2,
  measurable: l_2,
  height: Int,
): Int {
  val constraints: h0_2 = h0_2(measurable, 1, 1)
  return modifier.k(n_2(measureScope, measureScope.layoutDirection), constraints, o2.b_2.b(0, height, 7)).width
}

public fun resolveViewModel(
  javaClass: Class<*>,
  scope: u00.d_2,
  parameters: Function0<*>,
  qualifier: s00.a_2,
  composer: k_2,
): Any? {
  val instance: Any? = scope.a(parameters, javaClass.kotlin, qualifier)
  composer.P0(instance)
  return instance
}

public fun stringBuilderOf(first: String?, second: String?): StringBuilder {
  // StringBuilder.append writes null as the text "null", so stringBuilderOf(null, "x") holds
  // "nullx".
  return StringBuilder().append(first).append(second)
}

// Intentionally empty.
public fun noOp() {}

public fun invokeComposable(changed: Int, lambda: v0.a_2, argument: y2_2, composer: o0.j_2, key: Int) {
  lambda.P(argument, composer, changed)
  // Runs only after the lambda returns, so composer.e is skipped if the lambda throws.
  composer.e(key)
}

public fun layerTypeName(type: Int): String {
  // Codes outside 1 to 7 give the string "null", not a null reference.
  return when (type) {
    1 -> "PRE_COMP"
    2 -> "SOLID"
    3 -> "IMAGE"
    4 -> "NULL"
    5 -> "SHAPE"
    6 -> "TEXT"
    7 -> "UNKNOWN"
    else -> "null"
  }
}

public fun typeOptionName(type: Int): String {
  return when (type) {
    1 -> "N"
    2 -> "M"
    3 -> "I"
    else -> "null"
  }
}

public fun yesNoUnsetName(value: Int): String {
  return when (value) {
    1 -> "YES"
    2 -> "NO"
    3 -> "UNSET"
    else -> "null"
  }
}

/**
 * Reverses typeOptionName for "N", "M" and "I". The "null" string that typeOptionName returns for
 * unknown codes throws IllegalArgumentException here.
 */
public fun typeOptionValueOf(name: String?): Int {
  if (name == null) {
    throw NullPointerException("Name is null")
  }
  if (name == "N") {
    return 1
  }
  if (name == "M") {
    return 2
  }
  if (name != "I") {
    throw IllegalArgumentException("No enum constant com.zenvarel.app.page.product_compose.ProductComposeContract.TYPE_OPTION.$name")
  }
  return 3
}

// Stand-in for the safeLet helpers of com.iventure.bdcare (not available here): the block runs
// only when every argument is non-null.
package com.iventure.bdcare.utils.extension

inline fun <T1 : Any, T2 : Any, R : Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? =
    if (p1 != null && p2 != null) block(p1, p2) else null

inline fun <T1 : Any, T2 : Any, T3 : Any, R : Any> safeLet(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    block: (T1, T2, T3) -> R?
): R? = if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null

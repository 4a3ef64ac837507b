package animation

import w.k_2
import w.o_2

/**
 * 애니메이션 결과 값과 현재 애니메이션 상태를 담는 클래스
 */
class AnimationSnapshot<T, V : o_2> internal constructor(
    val value: T,
    val currentAnimationState: k_2<T, V>,
)

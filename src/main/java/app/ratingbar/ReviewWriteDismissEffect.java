/*
 * A one-shot coroutine body clears focus, calls b() on a controller that may be null, and then
 * requests focus through the handle held in a mutable state. create copies the captured references
 * into a fresh instance bound to the new continuation. invoke runs that instance's invokeSuspend
 * at once, so each launch gets its own instance while sharing the same state objects. The body
 * never suspends and returns Unit after its three steps.
 */
package app.ratingbar;

import androidx.compose.ui.platform.c4_2;

import com.google.android.gms.internal.ads.re0;

import coroutines.Continuation;

import coroutinesinternal.DebugMetadata;
import coroutinesinternal.SuspendLambda;

import focus.FocusController;
import focus.FocusHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import state.MutableState;

@DebugMetadata(c = "com.example.app.compose.item.review.ReviewWriteSectionKt$ReviewWriteSection$2$3$3$2$1", f = "ReviewWriteSection.kt", l = { }, m = "invokeSuspend")
public final class ReviewWriteDismissEffect extends SuspendLambda implements Function2 {
    public final FocusController $sheetState;
    public final c4_2 $keyboardController;
    public final MutableState<FocusHandle> $reviewState;
    
    public ReviewWriteDismissEffect(final FocusController $sheetState, final c4_2 $keyboardController, final MutableState<FocusHandle> $reviewState, final Continuation<? super ReviewWriteDismissEffect> $completion) {
        // Arity 2 matches Function2's two arguments: the ignored input value and the continuation.
        super(2, (Continuation) $completion);
        this.$sheetState = $sheetState;
        this.$keyboardController = $keyboardController;
        this.$reviewState = $reviewState;
    }
    
    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> $completion) {
        // The incoming value is dropped because the body takes no input; only the captured
        // references carry over.
        return (Continuation<Unit>) (Continuation) new ReviewWriteDismissEffect(this.$sheetState, this.$keyboardController, this.$reviewState, (Continuation) $completion);
    }
    
    @Override
    public final Object invoke(final Object o, final Object continuation) {
        return ((ReviewWriteDismissEffect) (Object) this.create(o, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        re0.I(o);
        // Order matters: the clear runs first and the request last, so the handle's request is the
        // final focus change made here.
        this.$sheetState.clear(false);
        final c4_2 $keyboardController = this.$keyboardController;
        // A null controller only skips this call; both focus steps still run.
        if ($keyboardController != null) {
            $keyboardController.b();
        }
        ((FocusHandle) this.$reviewState.getValue()).request();
        return Unit.INSTANCE;
    }
}

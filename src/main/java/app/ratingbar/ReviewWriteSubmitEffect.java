/*
 * A one-shot coroutine body that, when its submitted flag is true, releases the focus handle,
 * calls a() on a controller that may be null, and then runs the submit callback. The flag is a
 * plain boolean copied at construction, so the decision is fixed for each launch rather than read
 * from state. When the flag is false, the body returns Unit without touching focus or calling the
 * callback.
 */
package app.ratingbar;

import androidx.compose.ui.platform.c4_2;

import com.google.android.gms.internal.ads.re0;

import coroutines.Continuation;

import coroutinesinternal.DebugMetadata;
import coroutinesinternal.SuspendLambda;

import focus.FocusHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import state.MutableState;

@DebugMetadata(c = "com.example.app.compose.item.review.ReviewWriteSectionKt$ReviewWriteSection$2$1$1", f = "ReviewWriteSection.kt", l = { }, m = "invokeSuspend")
public final class ReviewWriteSubmitEffect extends SuspendLambda implements Function2 {
    public final boolean $submitted;
    public final MutableState<FocusHandle> $reviewState;
    public final c4_2 $keyboardController;
    public final Function0<Unit> $onSubmit;
    
    public ReviewWriteSubmitEffect(final boolean $submitted, final MutableState<FocusHandle> $reviewState, final c4_2 $keyboardController, final Function0<Unit> $onSubmit, final Continuation<? super ReviewWriteSubmitEffect> $completion) {
        super(2, (Continuation) $completion);
        this.$submitted = $submitted;
        this.$reviewState = $reviewState;
        this.$keyboardController = $keyboardController;
        this.$onSubmit = $onSubmit;
    }
    
    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> $completion) {
        // The boolean is passed by value, so the new instance keeps the flag this one was built
        // with.
        return (Continuation<Unit>) (Continuation) new ReviewWriteSubmitEffect(this.$submitted, this.$reviewState, this.$keyboardController, this.$onSubmit, (Continuation) $completion);
    }
    
    @Override
    public final Object invoke(final Object o, final Object continuation) {
        return ((ReviewWriteSubmitEffect) (Object) this.create(o, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        re0.I(o);
        if (this.$submitted) {
            ((FocusHandle) this.$reviewState.getValue()).release();
            final c4_2 $keyboardController = this.$keyboardController;
            // A null controller skips only this call; the callback still runs.
            if ($keyboardController != null) {
                $keyboardController.a();
            }
            // The callback runs last, after the release and the controller call.
            this.$onSubmit.invoke();
        }
        return Unit.INSTANCE;
    }
}

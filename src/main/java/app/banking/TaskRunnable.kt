/*
 * Defers one of two jobs to a Runnable that branches on an integer kind and casts its untyped
 * receiver and argument to match. Kind 0 posts a delayed task on the main looper. Every other kind
 * builds a flow chain for each of three form inputs and launches it in the scope of that input's
 * lifecycle owner.
 */
package app.banking

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.j_2
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.profileinstaller.ProfileInstallerInitializer
import app.compose.ownerScope
import app.databinding.FormBinding3
import app.epoxy.item.BankEpoxyItem
import app.epoxy.item.BankEpoxyItem.BankItemHolder.AccountNumberChangedAction
import app.epoxy.item.BankEpoxyItem.BankItemHolder.BankUserNameChangedAction
import app.epoxy.item.BankEpoxyItem.BankItemHolder.FocusAccountNumberAction
import app.epoxy.item.BankEpoxyItem.BankItemHolder.FocusBankAction
import app.epoxy.item.BankEpoxyItem.BankItemHolder.FocusBankUserAction
import app.extension.launchIn
import app.view.ViewClickFlows
import com.airbnb.epoxy.m0_2
import com.facebook.soloader.i_2
import cx.b0_2
import java.util.Random

/**
 * Runs one of two deferred tasks, chosen by [kind]: 0 schedules the delayed profile
 * install work, any other value wires the bank form's text inputs to their flows.
 */
class TaskRunnable(val receiver: Any?, val kind: Int, val argument: Any?) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Throws ClassCastException unless kind 0 comes with a Context argument.
                val context = argument as Context
                // From API 28 the handler posts asynchronous messages, which sync barriers on the
                // main looper do not hold back.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ProfileInstallerInitializer.Handler28Impl.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }

                // nextInt needs a positive bound, so the bound is kept at 1 or more; the result
                // lies in 0..999, giving a total delay of 5000 to 5999 ms, so a draw of 250 waits
                // 5250 ms.
                val extraDelayInMillis = Random().nextInt(1000.coerceAtLeast(1)).toLong()
                handler.postDelayed(
                    j_2(2, context),
                    extraDelayInMillis + 5000
                )
            }
            else -> {
                // Any nonzero kind needs receiver to be the form binding and argument the item
                // holder, or these casts throw.
                val binding = receiver as FormBinding3
                val holder = argument as BankEpoxyItem.BankItemHolder

                val etBank = binding.etBank
                val bankChanges = ViewClickFlows.textChanges(etBank)
                val delayMillis = holder.debounceTime
                // The first stage of each chain gets 10 ms less than the holder's debounceTime;
                // with 300 that is 290, and the later stage uses the full 300.
                val shortDelayMillis = delayMillis - 10
                val bankFlow = i_2.I(bankChanges, shortDelayMillis)
                val bankAction = FocusBankAction(binding, null)
                // The bank chain ends at its focus action, with no delayed stage and no change
                // action on the holder.
                val bankEachFlow = b0_2(bankAction, bankFlow)
                val bankOwner = etBank.findViewTreeLifecycleOwner()
                // A view with no lifecycle owner in its tree passes null here instead of a scope.
                bankEachFlow.launchIn(if (bankOwner != null) ownerScope(bankOwner) else null)

                val etBankUser = binding.etBankUser
                val bankUserFlow = i_2.I(ViewClickFlows.textChanges(etBankUser), shortDelayMillis)
                val bankUserFocusAction = FocusBankUserAction(binding, null)
                // The focus stage's output goes to m0_2.y with the full delayMillis, then on to
                // the holder's name-change action.
                val bankUserDelayedFlow = m0_2.y(b0_2(bankUserFocusAction, bankUserFlow), delayMillis)
                val bankUserChangedAction = BankUserNameChangedAction(holder, null)
                val bankUserEachFlow = b0_2(bankUserChangedAction, bankUserDelayedFlow)
                val bankUserOwner = etBankUser.findViewTreeLifecycleOwner()
                bankUserEachFlow.launchIn(if (bankUserOwner != null) ownerScope(bankUserOwner) else null)

                val etAccountNumber = binding.etAccountNumber
                val accountNumberFlow = i_2.I(ViewClickFlows.textChanges(etAccountNumber), shortDelayMillis)
                val accountNumberFocusAction = FocusAccountNumberAction(binding, null)
                val accountNumberDelayedFlow =
                    m0_2.y(b0_2(accountNumberFocusAction, accountNumberFlow), delayMillis)
                val accountNumberChangedAction = AccountNumberChangedAction(holder, null)
                // Same shape as the bank-user chain, ending in the holder's account-number action.
                val accountNumberEachFlow = b0_2(accountNumberChangedAction, accountNumberDelayedFlow)
                val accountNumberOwner = etAccountNumber.findViewTreeLifecycleOwner()
                accountNumberEachFlow.launchIn(
                    if (accountNumberOwner != null) ownerScope(accountNumberOwner) else null
                )
            }
        }
    }
}

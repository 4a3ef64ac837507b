/*
 * ContainerComponent that resolves dependencies through the global container from
 * ContainerComponent.Global.get().
 */
package app.common.ui;

import android.content.Context;

import component.ContainerComponent;
import container.DependencyContainer;

public final class ViewModelKoinComponent implements ContainerComponent {

    public ViewModelKoinComponent(final Context mContext) {
        new androidx.lifecycle.c0_2<>();
        new androidx.lifecycle.c0_2<>();
    }

    @Override
    public final DependencyContainer getKoin() {
        return ContainerComponent.Global.get();
    }

}

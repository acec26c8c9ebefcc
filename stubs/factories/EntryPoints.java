// Stand-in for the Hilt runtime's DefaultViewModelFactories: an activity's Hilt view model factory.
package factories;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.network.ViewModelFactoryBuilder;
import app.viewmodel.HiltViewModelFactory;

import component.ComponentOwner;

import di.ViewModelComponentImpl;

public final class EntryPoints {
    private EntryPoints() {
    }

    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        ViewModelFactoryBuilder component = (ViewModelFactoryBuilder) ((ComponentOwner) activity).generatedComponent();
        return new HiltViewModelFactory(delegate, 0, new ViewModelComponentImpl(component.component, component.retainedImpl));
    }
}

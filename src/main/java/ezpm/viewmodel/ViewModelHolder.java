/*
 * Holds one shared key for the ViewModel class, built once when this class loads.
 */
package ezpm.viewmodel;

import androidx.lifecycle.ViewModel;

import app.keys.ClassKey;

import kotlin.jvm.internal.Reflection;

public abstract class ViewModelHolder {

    public static final ClassKey viewModelClass = new ClassKey(Reflection.getOrCreateKotlinClass(ViewModel.class));
}

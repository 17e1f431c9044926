/*
 * Builds ViewModels by reflection, passing the stored Application and id string to a public
 * constructor of the requested class.
 */
package hik.business.os.convergence.component.mvx

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * viewModel工厂
 * 传递id参数
 */
class IDViewModelFactory(
	private val app: Application,
	private val id: String
) : ViewModelProvider.Factory {
	override fun <T : ViewModel> create(clazz: Class<T>): T {
		return try {
			// Tries the (Application, String) constructor first; getConstructor only finds public
			// constructors.
			clazz.getConstructor(Application::class.java, String::class.java)
				.newInstance(app, id)
		} catch (e: NoSuchMethodException) {
			try {
				// Falls back to a constructor taking only a String, which receives the id.
				clazz.getConstructor(String::class.java).newInstance(id)
			} catch (e: NoSuchMethodException) {
				// The message lists the parameter types of every public constructor.
				throw IllegalArgumentException(
					"${clazz.name}  构造器参数类型必须是(Application,String) 或者(String)," + "current[${clazz.constructors.map { it.genericParameterTypes }
						.joinToString { it.contentToString() }}]"
				)
			}
		}
	}

}

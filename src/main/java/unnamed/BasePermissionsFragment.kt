/*
 * Base fragment that inflates a layout chosen by the subclass and routes runtime permission and
 * activity results through a PermissionsCompat helper. The helper is created with this fragment as
 * its callback in onAttach, restores its state in onCreate, saves it in onSaveInstanceState, and
 * loses the callback in onDetach, so it can only be used after attach. Activity and permission
 * results go to the helper first and reach the superclass only when it returns false.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sylavan.twinkle.permissions.PermissionsCompat

abstract class BasePermissionsFragment : BaseFragment(), PermissionsCompat.PermissionsCallback {
  private lateinit var permissionsCompat: PermissionsCompat

  override fun onAttach(context: Context?) {
    super.onAttach(context)
    permissionsCompat = PermissionsCompat.from(this)
    permissionsCompat.setPermissionsCallback(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Depends on onAttach having created the helper already; savedInstanceState is null on first
    // creation and is passed on unchanged.
    permissionsCompat.onRestoreInstanceState(savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Screen tracking only happens when the host is a BasePermissionActivity; other hosts inflate
    // without tracking.
    if (context is BasePermissionActivity) {
      (context as BasePermissionActivity).trackScreen(getScreenName())
    }
    return inflater.inflate(getLayoutRes(), container, false)
  }

  /**
   * Empty defaults, so subclasses override only the outcomes they care about.
   */
  override fun onPermissionsGranted(requestCode: Int, extras: Bundle?) {

  }

  override fun onPermissionsDenied(requestCode: Int) {

  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDetach() {
    // Undoes the callback registration made in onAttach before the fragment leaves its host.
    permissionsCompat.setPermissionsCallback(null)
    super.onDetach()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (!permissionsCompat.onActivityResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    if (!permissionsCompat.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

  }

  @LayoutRes
  abstract fun getLayoutRes(): Int

  abstract fun getScreenName(): String

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    permissionsCompat.onSaveInstanceState(outState)
  }
}

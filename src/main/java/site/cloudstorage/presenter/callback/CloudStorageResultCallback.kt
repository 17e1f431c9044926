/*
 * Turns the result of a cloud-storage box-package load into presenter and view updates, on a path
 * set by the private mode that each public constructor fixes. Success rebuilds the presenter's
 * view model from the packages, and failure logs the throwable and shows a mapped error. Both
 * paths hide loading only when showLoading is set, then call showNoData, and skip the view when it
 * is null.
 */
package site.cloudstorage.presenter.callback

import hik.business.os.convergence.feature.site.cloudstorage.model.CloudStorageManager
import hik.business.os.convergence.feature.site.cloudstorage.model.CloudStorageViewModel
import hik.business.os.convergence.feature.site.cloudstorage.model.format
import hik.business.os.convergence.feature.site.cloudstorage.presenter.CloudStoragePresenter
import hik.business.os.convergence.feature.site.cloudstorage.presenter.ICloudStorageContract
import hik.business.os.convergence.model.bean.device.BoxPackage
import hik.pm.business.hppfoundation.error.ErrorMapper

internal class CloudStorageResultCallback private constructor(
    private val mode: Int,
    private val presenter: CloudStoragePresenter,
    private val showLoading: Boolean
) : (Any?) -> Unit {

  /**
   * With the presenter first the success path (mode 0) is chosen, and with showLoading first the
   * failure path is chosen.
   */
  constructor(presenter: CloudStoragePresenter, showLoading: Boolean) : this(0, presenter, showLoading)

  constructor(showLoading: Boolean, presenter: CloudStoragePresenter) : this(1, presenter, showLoading)

  override fun invoke(result: Any?) {
    when (mode) {
      0 -> {
        @Suppress("UNCHECKED_CAST")
        val packages = (result as List<BoxPackage?>?)
        val packageList = packages.orEmpty()
        val deviceList = ArrayList<CloudStorageViewModel.DeviceInfo>()
        // A fresh view model with zero counts replaces the old one before formatting, so a null or
        // empty list leaves it empty.
        presenter.cloudStorageViewModel = CloudStorageViewModel(0, 0, 0, 0, deviceList)
        CloudStorageManager.clearCloudStorageChannels()
        for (boxPackage in packageList) {
          val viewModel = presenter.cloudStorageViewModel
          deviceList.add(boxPackage!!.format(viewModel))
        }
        val view = presenter.view as ICloudStorageContract.View?
        view?.let { v ->
          v.showCloudStorageInfo(presenter.cloudStorageViewModel)
          if (showLoading) {
            v.hideLoading()
          }
          v.showNoData()
        }
      }
      else -> {
        // Any result that is not a Throwable throws ClassCastException here.
        val ex = (result as Throwable)
        ex.printStackTrace()
        val view = presenter.view as ICloudStorageContract.View?
        view?.let { v ->
          if (showLoading) {
            v.hideLoading()
          }
          v.showNoData()
          v.showError(ErrorMapper.toErrorInfo(ex))
        }
      }
    }
  }
}

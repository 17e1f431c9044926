/*
 * Screen for a sub-device find-me test. One button asks the presenter to start or stop, and the
 * presenter calls back startCountDown or stopCountDown after the device replies. leftTime, in
 * seconds, is the state the methods share: above zero means a test is running. That value decides
 * which command the button sends and whether leaving needs confirmation. A CountDownTimer lowers
 * leftTime every second and refreshes the minute and second labels until it ends in stopCountDown.
 */
package hik.common.os.axalarmmodule.config.operate.findme

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_find_me_test_axalarmmodule.*

/**
 * @description subDevice findme test
 */
class FindMeTestActivity : BaseActivity(), FindMeTestContract.IFindMeTestView {

    private var mSubDeviceSerial: String = ""
    private var presenter: FindMeTestPresenter? = null
    // Seconds left in the running test; zero means no test is active.
    private var leftTime: Long = 0
    private var countDownTimer: CountDownTimer? = null
    private val TIME_FORMAT = "%02d"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_me_test_axalarmmodule)
        initIntentExtra()
        initView()
    }

    override fun onBackPressed() {
        goBack()
    }

    override fun onDestroy() {
        // Cancelling stops the ticks from touching views after the activity is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun startCountDown(time: Int?) {
        // A null duration from the device leaves the screen unchanged, and no timer starts.
        if (null != time) {
            leftTime = time.toLong()
        } else {
            return
        }
        ly_testing.visibility = View.VISIBLE
        findme_iv.setImageResource(R.drawable.axiom2_img_device_list_find_me_testing)
        showTime()
        tv_operate.setText(R.string.ax_alarm_stop)
        startTime()
    }

    override fun stopCountDown() {
        leftTime = 0
        findme_iv.setImageResource(R.drawable.axiom2_img_device_list_find_me)
        ly_testing.visibility = View.INVISIBLE
        tv_operate.setText(R.string.ax_alarm_start)
        countDownTimer?.cancel()
        countDownTimer = null

    }

    private fun goBack() {
        // While a test runs, leaving asks for confirmation first. OK calls quit, so the presenter
        // stops the test and closes the screen once the stop succeeds. Cancel keeps the test
        // running.
        if (leftTime > 0) {
            AlertDialog.Builder(this)
                    .setMessage(R.string.ax_alarm_stop_findme_test_confirm)
                    .setTitle(R.string.ax_alarm_btn_ensure)
                    .setNegativeButton(R.string.ax_alarm_public_cancel, null)
                    .setPositiveButton(R.string.ax_alarm_public_ok, DialogInterface.OnClickListener { _: DialogInterface, _: Int ->
                        presenter?.quit()
                    }).create().show()
        } else {
            finish()
        }
    }

    private fun initIntentExtra(){
        // An absent extra becomes an empty string, which makes the presenter ignore button taps.
        mSubDeviceSerial = intent.getStringExtra("intent_sub_device_serial")?:""
    }

    private fun initView() {
        presenter = FindMeTestPresenter(this, mSubDeviceSerial, this)
        title_bar.setTitle(R.string.ax_alarm_device_findme_test)
        title_bar.addBackButton {
            goBack()
        }
        tv_operate.setOnClickListener {
            if (leftTime > 0) {
                presenter?.findMeTest("stop")
            } else {
                presenter?.findMeTest("start")
            }
        }
    }

    private fun showTime() {
        // For example, 125 seconds gives min 2 and second 5, shown as "02" and "05".
        val min = leftTime / (60)
        val second = leftTime % 60
        tv_minute.text = String.format(TIME_FORMAT, min)
        tv_second.text = String.format(TIME_FORMAT, second)

    }

    private fun startTime() {
        // The total is leftTime in milliseconds, ticking once a second. onTick keeps whole seconds
        // rounded down, so 119500 ms left becomes 119.
        countDownTimer = object : CountDownTimer(leftTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                leftTime = millisUntilFinished / 1000
                showTime()
            }

            override fun onFinish() {
                // When the timer ends, the screen resets locally and no stop command is sent.
                stopCountDown()
            }

        }
        countDownTimer?.start()
    }

    companion object {
        fun startActivity(
            context: Context, devType: String, id: String? = null, subDeviceSerial: String? = null
        ){
            val intent = Intent(context,FindMeTestActivity::class.java)
            intent.putExtra("intent_ext_dev_type",devType)
            intent.putExtra("intent_ext_dev_id",id)
            intent.putExtra("intent_sub_device_serial",subDeviceSerial)
            context.startActivity(intent)
        }
    }
}

// Another version of the initial-password input check (a piece of UserDetailActivity):
// it calls a userUtil that no file holds, and nothing builds it (showInitialPwdDlg uses
// UserDetailActivityShowInitialPwdDlgTextWatcher). Kept out of the build as the other version (README).
package hik.common.os.axalarmmodule.setting.user.detail

    /**
     * Checks the initial-password field on every keystroke and sets the confirm button's enabled
     * state and a red hint TextView to match. Empty text hides the hint and disables the button.
     * Otherwise the text must pass activity.userUtil.judgeUserName, then be between 8 and
     * activity.initialPwdMaxSize characters, then pass judgeUserPassword, which is combined with a
     * code_pattern regex when "none" is the last code_enum entry. The watcher reads state from the
     * activity it holds and writes only to the three views it is given.
     */
    private class InitialPwdTextWatcher(
            private val activity: UserDetailActivity,
            private val editText: EditText,
            private val button: AppCompatButton,
            private val textView: TextView
    ) : android.text.TextWatcher {
        override fun afterTextChanged(s: android.text.Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!TextUtils.isEmpty(s)) {
                // Only the emptiness test uses s; every later check reads editText.text instead.
                if (activity.userUtil.judgeUserName(editText.text.toString())) {
                    // The upper bound is checked first; with initialPwdMaxSize 16, a 17-character
                    // entry disables the button and shows the message formatted with 16.
                    if (editText.text.toString().length > activity.initialPwdMaxSize) {
                        button.isEnabled = false
                        textView.visibility = View.VISIBLE
                        textView.setText(
                                activity.getString(
                                        R.string.ax_alarm_max_length,
                                        activity.initialPwdMaxSize
                                ).toString() + ""
                        )
                        textView.setTextColor(
                                ContextCompat.getColor(
                                        activity,
                                        R.color.alarm_tv_red_color
                                )
                        )
                    } else if (editText.text.toString().length < 8) {
                        // The lower bound of 8 is fixed here and does not depend on
                        // initialPwdMaxSize.
                        button.isEnabled = false
                        textView.visibility = View.VISIBLE
                        textView.setText(activity.getString(R.string.ax_alarm_pwd_length_limit).toString() + "")
                        textView.setTextColor(
                                ContextCompat.getColor(
                                        activity,
                                        R.color.alarm_tv_red_color
                                )
                        )
                    } else {
                      // With code_enum ["a","none"], indexOf gives 1 and size minus 1 gives 1, so
                      // the regex branch runs. An empty list gives -1 on both sides, and a null
                      // cap, items or list gives null on both sides, so the regex branch also runs
                      // in those cases.
                      if(activity.userPushParamsCap?.items?.code_enum?.indexOf("none")==activity.
                          userPushParamsCap?.items?.code_enum?.size?.minus(1)
                      ){
                          // containsMatchIn needs a match anywhere in the text, not across the
                          // whole text, and a missing pattern falls back to "", which matches any
                          // input.
                          button.isEnabled = activity.userUtil.judgeUserPassword(editText.text.toString()) && Regex(
                                  activity.userPushParamsCap?.items?.code_pattern ?: ""
                          ).containsMatchIn(
                                  editText.text.toString()
                          )
                      }else{
                          button.isEnabled = activity.userUtil.judgeUserPassword(editText.text.toString())
                      }

                        // The hint is hidden here even when the password checks leave the button
                        // disabled.
                        textView.visibility = View.GONE
                    }
                } else {
                    // This runs when judgeUserName rejects the text.
                    button.isEnabled = false
                    textView.visibility = View.VISIBLE
                    textView.setText(activity.getString(R.string.ax_alarm_user_name_tip).toString() + "")
                    textView.setTextColor(
                            ContextCompat.getColor(
                                    activity,
                                    R.color.alarm_tv_red_color
                            )
                    )
                }
            } else {
                textView.visibility = View.GONE
                button.isEnabled = false
            }
        }
    }

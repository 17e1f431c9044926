/*
 * Renders a PIN entry screen that fetches a PIN through a view model keyed by `id`, lets the user
 * edit it, and returns the entered value by popping the navigator. The view model's state flows
 * one way into a local editable string, so user edits stay on the screen and never go back to the
 * view model. One-off `ErrorToast` events from the view model are shown through the toast host.
 * `PinCodeInputRow` draws the field, or a spinner in its place, beside a reset link whose label
 * and enabled state come from the view state.
 */
package hik.common.os.alarm.hpp.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import com.hikvision.commonwidget.compose.controls.toast.HzToastHost
import com.hikvision.commonwidget.compose.controls.toast.rememberHzToastCenter
import app.format.CodeUtils
import ezpm.tokens.CommonWidgetTheme
import hik.common.os.alarm.hpp.viewmodel.applypincode.ApplyPinCodeEvent
import hik.common.os.alarm.hpp.viewmodel.applypincode.ApplyPinCodeIntent
import hik.common.os.alarm.hpp.viewmodel.applypincode.ApplyPinCodeViewModel
import hik.common.os.alarm.ui.navigation.AlarmNavigator
import hik.common.os.localizablemanagement.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * 报警主机-输入pin码页面
 */
@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun ApplyPinCodePage(
    navigator: AlarmNavigator,
    id: String,
) {
    // Koin resolves the view model with `id` as its parameter, and it is tied to the current
    // ViewModelStoreOwner, so recompositions reuse the same instance instead of creating a new
    // one.
    val viewModel = koinViewModel<ApplyPinCodeViewModel>(
        parameters = { parametersOf(id) },
    )
    val vs by viewModel.viewState.collectAsState()
    val context = LocalContext.current
    val toastManager = rememberHzToastCenter()

    // Holds the text the user is editing, which is kept apart from the view state; the confirm
    // button pops with this value, not with `vs.pinCode`.
    var editablePinCode by remember { mutableStateOf("") }
    // Once set, this disables the button and makes its click handler a no-op, so two quick taps
    // before recomposition still pop the navigator only once.
    var hasPopped by remember { mutableStateOf(false) }

    // Keyed on `id`, so the fetch runs once when the screen enters composition and runs again only
    // if a different `id` is passed.
    LaunchedEffect(id) {
        viewModel.handleIntent(ApplyPinCodeIntent.GetPinCode)
    }

    // 当ViewState中的验证码更新时同步到本地可编辑状态
    LaunchedEffect(vs.pinCode) {
        // Replaces any user edits whenever `vs.pinCode` changes, for example after a reset
        // delivers a new code. If the new code equals the old one, the effect does not rerun and
        // local edits stay.
        editablePinCode = vs.pinCode
    }

    // Collects events for as long as the page stays composed. A blank message falls back to the
    // localized "get PIN failed" string.
    LaunchedEffect(viewModel) {
        viewModel.event.collect { event ->
            when (event) {
                is ApplyPinCodeEvent.ErrorToast -> {
                    toastManager.show(event.message.ifBlank {
                        context.getString(R.string.ax_alarm_upgrade_get_pin_failed_msg)
                    })
                }
            }
        }
    }

    CommonWidgetTheme(productLine = HzProductLine.hc) {
        HzToastHost(center = toastManager) {
            Scaffold(
                topBar = {
                    CenterAlignedTopAppBar(
                        title = { },
                        navigationIcon = {
                            IconButton(onClick = { navigator.pop() }) {
                                Icon(
                                    painterResource(R.drawable.localizablemanagement_ic_back),
                                    contentDescription = null,
                                )
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White),
                    )
                },
                containerColor = Color(0xFFF4F4F4),
            ) { paddingValues ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .padding(horizontal = 17.dp),
                ) {
                    Spacer(modifier = Modifier.height(14.dp))
                    Text(
                        text = stringResource(R.string.ax_alarm_upgrade_pin_name),
                        color = Color(0xFF777777),
                        fontSize = 14.sp,
                    )

                    Spacer(modifier = Modifier.height(5.dp))

                    // The spinner appears only on a load with nothing to show yet. If a PIN is
                    // already present (for example "1234") and a reset sets `isLoading`, the field
                    // stays visible and editable.
                    val isPinInitiallyLoading = vs.isLoading && editablePinCode.isBlank()

                    // A positive `resetSeconds` shows the text that `CodeUtils.prefixWith` builds
                    // from the seconds and "s". Zero or a negative value shows the plain reset
                    // label.
                    val resetLabel = if (vs.resetSeconds > 0) {
                        CodeUtils.prefixWith(vs.resetSeconds, "s")
                    } else {
                        stringResource(R.string.ax_alarm_upgrade_reset_pin_button)
                    }

                    // The reset link's label and enabled state come entirely from the view state.
                    // Tapping it only sends `ResetPinCode`, and any new code comes back through
                    // `vs.pinCode`.
                    PinCodeInputRow(
                        pinCode = editablePinCode,
                        isLoading = isPinInitiallyLoading,
                        resetText = resetLabel,
                        resetEnabled = vs.isResetEnabled,
                        onValueChange = { newValue ->
                            // 只保留数字，最多4位
                            editablePinCode = newValue.filter { it.isDigit() }.take(4)
                        },
                        onReset = {
                            viewModel.handleIntent(ApplyPinCodeIntent.ResetPinCode)
                        },
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = stringResource(R.string.ax_alarm_upgrade_pin_source_msg),
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                    )

                    Spacer(modifier = Modifier.height(29.dp))

                    // Confirm needs some text, no load in progress, and no earlier pop. Because
                    // the input filter keeps only digits, text typed by the user is at least one
                    // digit here.
                    val canConfirm = editablePinCode.isNotBlank() && !vs.isLoading && !hasPopped
                    Button(
                        onClick = {
                            if (!hasPopped) {
                                hasPopped = true
                                // Hands the current local text to `navigator.pop`, even if it has
                                // fewer than four digits, because only blankness is checked.
                                navigator.pop(editablePinCode)
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(42.dp),
                        enabled = canConfirm,
                        shape = RoundedCornerShape(21.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFE60000),
                            contentColor = Color.White,
                            disabledContainerColor = Color(0x66E60000),
                            disabledContentColor = Color.White,
                        ),
                    ) {
                        Text(
                            text = stringResource(R.string.ax_public_ok),
                            fontSize = 12.sp,
                        )
                    }
                    Text(
                        text = stringResource(R.string.ax_alarm_upgrade_precaution_msg),
                        modifier = Modifier.padding(top = 12.dp, bottom = 18.dp),
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                    )

                    // Takes up the remaining vertical space inside the Column, which keeps the
                    // content above it pinned to the top.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Draws one white row with the PIN field, or a small spinner in its place while `isLoading` is
 * true, followed by a reset text link. The row holds no state of its own: the value, the filtering
 * in `onValueChange`, and the reset handling all come from the caller.
 */
@Composable
private fun PinCodeInputRow(
    pinCode: String,
    isLoading: Boolean,
    resetText: String,
    resetEnabled: Boolean,
    onValueChange: (String) -> Unit,
    onReset: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(51.dp)
            .background(Color.White)
            .padding(horizontal = 17.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            // While loading, the text field is not composed at all, so no input is possible until
            // loading ends.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = Color(0xFFE83737),
                    strokeWidth = 2.dp,
                )
            } else {
                BasicTextField(
                    value = pinCode,
                    onValueChange = onValueChange,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = Color.Black, fontSize = 16.sp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))

        // `clickable` with `enabled = false` ignores taps, and the color switches to grey, so the
        // disabled state is both visible and enforced.
        Text(
            text = resetText,
            modifier = Modifier.clickable(
                enabled = resetEnabled,
            ) { onReset() },
            color = if (resetEnabled) Color(0xFF1677FF) else Color(0xFF999999),
            fontSize = 16.sp,
        )
    }
}

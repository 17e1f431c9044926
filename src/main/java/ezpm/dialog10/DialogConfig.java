package ezpm.dialog10;

/**
 * What DeviceDetectResultDialog shows: its title and content, the main button (clickButton, which
 * runs actionCallback), the second button (clickButton2, which runs retryCallback) and the close
 * image. A button whose callback is null leaves the dialog open when tapped.
 */
public class DialogConfig {
    public String title;
    public String content;

    public String clickButtonText;
    public boolean clickButtonEnabled = true;
    public ClickCallback actionCallback;

    public String clickButton2Text;
    public boolean clickButton2Enabled = true;
    public boolean showClickButton2 = true;
    public ClickCallback retryCallback;

    public boolean showClose;
}

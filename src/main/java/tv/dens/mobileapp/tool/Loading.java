package tv.dens.mobileapp.tool;

// Closes the shared loading dialog shown through ProgressDiolog.
public class Loading {
    public static void dismiss() {
        ProgressDiolog.dismiss();
    }
}

import java.io.IOException;

/**
 * Opens a web page in the user's browser.
 */
public class BareBonesBrowserLaunch
{
	/**
	 * Hands the URL to rundll32 on Windows and to xdg-open elsewhere, which falls back to the
	 * program named in $BROWSER when no desktop runs. A failure is only reported.
	 * 
	 * @param url
	 *            the page to open
	 */
	public static void openURL(String url)
	{
		try {
			if (PhotoResizer.isWindowsPlatform())
				new ProcessBuilder("rundll32", "url.dll,FileProtocolHandler", url) //$NON-NLS-1$ //$NON-NLS-2$
						.inheritIO().start();
			else
				new ProcessBuilder("xdg-open", url).inheritIO().start(); //$NON-NLS-1$
		} catch (IOException e) {
			System.err.println("Browser konnte nicht gestartet werden: " //$NON-NLS-1$
					+ e.getMessage());
		}
	}
}

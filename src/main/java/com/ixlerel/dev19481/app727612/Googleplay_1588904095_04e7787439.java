/*
 * Opens a store link built from a single string resource, choosing the link format from the device
 * type reported by DeviceCapabilities: Amazon, Windows, or otherwise Google Play. Each branch
 * hands openMarketLink a primary store URI and a second URL.
 */
package com.ixlerel.dev19481.app727612;

import android.content.Context;
import android.widget.Toast;

public class Googleplay_1588904095_04e7787439
{
    /*
     * runIntent
     * This will run an intent.
     *
     * @param  context - The context to be used.
     */
    public void runIntent(Context context)
    {
        Context applicationContext = context.getApplicationContext();
        String moreappString = applicationContext.getResources().getString(R.string.Googleplay_1588904095_04e7787439_sublink);

        // The device checks run in this order, so a device that reports as Amazon never reaches
        // the Windows branch.
        if (DeviceCapabilities.isAmazonDevice())
        {
            String amazonId = DeviceCapabilities.getAmazonAppId(moreappString);
            // An empty ID means no Amazon app ID could be taken from the resource, and the user
            // gets a toast instead of a link.
            if (amazonId.length() > 0)
            {
                DeviceCapabilities.openMarketLink(context, "amzn://apps/" + amazonId, "http://www.amazon.com/gp/mas/dl/" + amazonId);
            }
            else
            {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        }
        else if (DeviceCapabilities.isWindowsDevice())
        {
            String windowsMarketUriUrl = DeviceCapabilities.getWindowsMarketUrl(context, moreappString);
            // A null or empty URL means nothing is opened and the user sees no message.
            if(windowsMarketUriUrl != null && !windowsMarketUriUrl.equals(""))
            {
                DeviceCapabilities.openMarketLink(context, windowsMarketUriUrl, windowsMarketUriUrl);
            }
        }
        else
        {
            String androidMarketUriUrl = "market://" + moreappString;
            String androidPlayStoreHttpUrl = "http://play.google.com/store/" + moreappString;

            if (moreappString.startsWith("details?") || moreappString.startsWith(
                "developer?"))
            {
                androidPlayStoreHttpUrl =
                    "http://play.google.com/store/apps/" + moreappString;
            }
            else if (moreappString.startsWith("dev?"))
            {
                androidPlayStoreHttpUrl = "https://play.google.com/store/apps/" + moreappString;
            }

            DeviceCapabilities.openMarketLink(context, androidMarketUriUrl, androidPlayStoreHttpUrl);
        }
    }
}

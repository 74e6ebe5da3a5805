/*
 * Handles drawer menu picks in MainActivity. The switch maps each menu id to one action, then the
 * drawer is closed and true is returned so the pick counts as handled. Demo, privacy policy and
 * feedback open VIEW intents for a link or mailto address built from string resources; share opens
 * a SEND chooser; rate-us goes through Router. History and favourites both open ListActivity and
 * differ only in the IsHistory extra. Ids with no case skip straight to closing the drawer.
 */
package app.history;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.raltevo.englishtogujaratitranslation.ListActivity;
import com.raltevo.englishtogujaratitranslation.MainActivity;
import com.raltevo.englishtogujaratitranslation.R;
import com.zendavia.jedy_core_sdk.data.models.RateUsMode;

import app.router.Router;

public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationItemListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        MainActivity mainActivity = this.activity;
        switch (itemId) {
            case R.id.nav_demo:
                mainActivity.logDebug("START: clickDemo **********");
                mainActivity.logEvent("Demo");
                mainActivity.logDebug("START: demo");
                // startActivity throws, for example ActivityNotFoundException, when no installed
                // app handles the intent. The catch logs it under a per-action tag such as demo_Ex
                // and shows the error, and the FINISH logs and drawer close still run.
                try {
                    String demoUrl = mainActivity.getString(R.string.youtubeDemoUrl);
                    Intent demoIntent = new Intent("android.intent.action.VIEW");
                    demoIntent.setData(Uri.parse(demoUrl));
                    mainActivity.startActivity(demoIntent);
                } catch (Exception e) {
                    mainActivity.logException("demo_Ex", e);
                    mainActivity.showError(e);
                }
                mainActivity.logDebug("FINISH: demo");
                mainActivity.logDebug("FINISH: clickDemo **********");
                break;
            case R.id.nav_fav:
                Intent favouritesIntent = new Intent(mainActivity, ListActivity.class);
                Bundle favouritesExtras = new Bundle();
                // This false value is the only difference from the nav_history case; Bundle keys
                // are case-sensitive, so IsHistory must be spelled the same wherever it is read.
                favouritesExtras.putBoolean("IsHistory", false);
                favouritesIntent.putExtras(favouritesExtras);
                mainActivity.startActivity(favouritesIntent);
                break;
            case R.id.nav_feedback:
                mainActivity.logDebug("START: clickFeedback **********");
                mainActivity.logEvent("Feedback");
                mainActivity.logDebug("START: feedback");
                try {
                    // Joins the two resources as mailto:<feedbackEmail>?subject=<app_name> without
                    // encoding either, so an app name such as My App reaches the mail app as
                    // subject=My App.
                    Uri mailtoUri = Uri.parse("mailto:" + mainActivity.getString(R.string.feedbackEmail) + "?subject=" + mainActivity.getString(R.string.app_name));
                    Intent feedbackIntent = new Intent("android.intent.action.VIEW");
                    feedbackIntent.setData(mailtoUri);
                    mainActivity.startActivity(feedbackIntent);
                } catch (Exception e) {
                    mainActivity.logException("feedback_Ex", e);
                    mainActivity.showError(e);
                }
                mainActivity.logDebug("FINISH: feedback");
                mainActivity.logDebug("FINISH: clickDemo **********");
                break;
            case R.id.nav_history:
                Intent historyIntent = new Intent(mainActivity, ListActivity.class);
                Bundle historyExtras = new Bundle();
                historyExtras.putBoolean("IsHistory", true);
                historyIntent.putExtras(historyExtras);
                mainActivity.startActivity(historyIntent);
                break;
            case R.id.nav_privacypolicy:
                mainActivity.logDebug("START: clickPrivacyPolicy **********");
                mainActivity.logEvent("PrivacyPolicy");
                mainActivity.logDebug("START: privacyPolicy");
                try {
                    Uri privacyPolicyUri = Uri.parse(mainActivity.getString(R.string.privacyPolicyUrl));
                    Intent privacyPolicyIntent = new Intent("android.intent.action.VIEW");
                    privacyPolicyIntent.setData(privacyPolicyUri);
                    mainActivity.startActivity(privacyPolicyIntent);
                } catch (Exception e) {
                    mainActivity.logException("privacyPolicy_Ex", e);
                    mainActivity.showError(e);
                }
                mainActivity.logDebug("FINISH: privacyPolicy");
                mainActivity.logDebug("FINISH: clickPrivacyPolicy **********");
                break;
            case R.id.nav_rateus:
                mainActivity.logDebug("START: clickRateUs **********");
                mainActivity.logEvent("RateUs");
                mainActivity.logDebug("START: rateUs");
                // Unlike the other external actions, this call has no try/catch, so an exception
                // here leaves the listener before the drawer is closed.
                Router.getInstance(mainActivity).showRateUsDialog(mainActivity, RateUsMode.RATE_US_FILTER, null);
                mainActivity.logDebug("FINISH: rateUs");
                mainActivity.logDebug("FINISH: clickRateUs **********");
                break;
            case R.id.nav_share:
                mainActivity.logDebug("START: clickShareApp **********");
                mainActivity.logEvent("ShareApp");
                mainActivity.logDebug("START: shareApp");
                try {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    // The text is sharemessage, then a blank line, then playStoreUrl with the
                    // package name appended, then a fixed referrer. Its %3D and %26 are encoded =
                    // and &, so the three utm values stay inside one referrer parameter.
                    shareIntent.putExtra("android.intent.extra.TEXT", mainActivity.getString(R.string.sharemessage) + "\n\n" + mainActivity.getString(R.string.playStoreUrl) + mainActivity.getPackageName() + "&referrer=utm_source%3DInAppShare%26utm_medium%3DInAppShare%26utm_term%3DInAppShare");
                    // createChooser with an empty title makes the system show the app picker each
                    // time instead of going straight to a default SEND handler.
                    mainActivity.startActivity(Intent.createChooser(shareIntent, ""));
                } catch (Exception e) {
                    mainActivity.logException("shareApp_Ex", e);
                    mainActivity.showError(e);
                }
                mainActivity.logDebug("FINISH: shareApp");
                mainActivity.logDebug("FINISH: clickShareApp **********");
                break;
        }
        // drawer_layout must be in MainActivity's current layout, or findViewById returns null and
        // closeDrawer throws.
        DrawerLayout drawerLayout = mainActivity.findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}

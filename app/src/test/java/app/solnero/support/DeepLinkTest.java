/*
 * Opens DeepLinkActivity with an ACTION_VIEW link and follows it through MainActivity to the
 * dashboard. It then checks what the link changed in the APPDATA preferences and in the
 * dashboard's selected loan type. A link on the expected host switches country, language and loan
 * type and is saved. One on another host leaves country se and loan type payday.
 */
package app.solnero.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.solnero.TestApp;
import app.solnero.data.models.OffersListTypeModel;
import app.solnero.ui.activities.deeplink.DeepLinkActivity;
import app.solnero.ui.activities.main.MainActivity;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: a link with a country, a language and a loan type opens the app there. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        TestApp.introDone();
    }

    private Activity open(String link) throws Exception {
        // The first hop must be MainActivity, which then starts the dashboard; the assertion fails
        // the test if the link leads elsewhere.
        Activity main = TestApp.next(TestApp.launch(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
        assertTrue(main instanceof MainActivity);
        return TestApp.next(main);
    }

    @Test
    public void aLinkOpensTheAppInItsCountryLanguageAndLoanType() throws Exception {
        String link = "https://www.lendora.example/?country_id=NL&language_id=nl&credit_type_id=mini";
        OffersDashboardActivity dashboard = (OffersDashboardActivity) open(link);

        SharedPreferences appData = TestApp.context().getSharedPreferences("APPDATA", 0);
        assertEquals("nl", appData.getString("ACTIVE_COUNTRY_ID", null));
        assertEquals("nl", appData.getString("APP_INTERFACE_LANGUAGE", null));
        assertEquals("mini", ((OffersListTypeModel) dashboard.viewModel.selectedType.getValue()).getId());
        // The whole link, query included, is stored as it arrived.
        assertEquals(link, appData.getString("LAST_KNOWN_DEEP_LINK_THAT_OPENED_THIS_APP", null));
    }

    @Test
    public void aLinkOfAnotherHostChangesNothing() throws Exception {
        OffersDashboardActivity dashboard = (OffersDashboardActivity) open("https://www.other.example/?country_id=NL&credit_type_id=mini");

        assertEquals("se", TestApp.context().getSharedPreferences("APPDATA", 0).getString("ACTIVE_COUNTRY_ID", null));
        assertEquals("payday", ((OffersListTypeModel) dashboard.viewModel.selectedType.getValue()).getId());
    }
}

/*
 * Drives the sign-in screen's Google and Facebook buttons under Robolectric and checks that each
 * provider result leads on to the social login request, the main screen and the stored login data.
 * After a tap, `opened` takes the activity-for-result the button launched. The test then hands
 * that intent back through receiveResult with a result built the way the SDK builds it.
 * StartSteps' `follow` waits for the next screen, and `sent` collects the /api/loginsosmed
 * requests received after a count taken before the tap. GraphStandIn replaces
 * GraphRequest.executeAsync for the whole class, so the Facebook path gets its /me answer at once,
 * and bothShown turns both buttons on in the stored config before each test.
 */
package tv.dens.mobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.LoginClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Collections;
import java.util.Date;

import stubserver.Request;
import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.signin.SigninActivity;

/**
 * Google's and Facebook's sign-in services are not rebuilt: the test hands the app what their SDKs deliver
 * (the account picker's result, Facebook's login result and its Graph /me answer) and the app's own code goes on.
 */
@Config(shadows = SocialSignInTest.GraphStandIn.class)
public class SocialSignInTest extends StartSteps {

    /** Stands in for Facebook's Graph API: /me answers for the Facebook user of these tests. */
    @Implements(GraphRequest.class)
    public static class GraphStandIn {
        /**
         * Robolectric injects the GraphRequest this shadow stands in for, so the request's own
         * callback can be reached.
         */
        @RealObject
        GraphRequest request;

        @Implementation
        protected GraphRequestAsyncTask executeAsync() throws Exception {
            JSONObject me = new JSONObject().put("id", "fb4321").put("first_name", "Rina").put("last_name", "Putri").put("name", "Rina Putri");
            // The app's callback runs at once on the calling thread, with no network or background
            // work; the facebook test's assertions on name and email rest on these fields.
            request.getCallback().onCompleted(new GraphResponse(request, null, me.toString(), me));
            // No task is handed back; the answer has already gone through the callback.
            return null;
        }
    }

    /** The screen the tap opened for a result (it stands for the SDK's own activity). */
    private static IntentForResult opened(Activity a) {
        // A for-result start is also queued as a plain start; dropping that entry keeps `follow`
        // from later taking the SDK's screen for the app's next one and failing its type check.
        shadowOf(a).getNextStartedActivity();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Before
    public void bothShown() {
        // The flags are stored as the strings "true" and "false";
        // buttonsShowAsTheServersConfigSays overwrites one of them after this runs.
        prefs("ConfigData").edit().putString("statusgoogle", "true").putString("statusfacebook", "true").commit();
    }

    @Test
    public void googleSignInGoesOnToTheAppsSocialLogin() throws Exception {
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        // `sent` slices the server's log from this count, so requests made while the screen was
        // set up are not counted.
        int before = server.received().size();
        tap(signin.findViewById(R.id.lin_gplus2));
        // receiveResult matches a result to its request by this intent, so it is kept for the
        // result below.
        IntentForResult picker = opened(signin);
        // The id and email in this JSON are what the test later expects as profile_id and as the
        // stored email.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g5566\",\"email\":\"rina.putri@gmail.com\",\"displayName\":\"Rina Putri\","
                + "\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"g5566\",\"grantedScopes\":[\"email\"]}");
        // The account and status go under the extra keys the sign-in library reads, with RESULT_OK
        // as the picker returns on success.
        shadowOf(signin).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));

        follow(signin, MainActivityNew.class);
        Request sent = sent(before, "/api/loginsosmed").get(0);
        // The mode sent for Google is "3"; the Facebook test expects "1".
        assertEquals("3", sent.get("oauth_mode"));
        assertEquals("g5566", sent.get("profile_id"));
        assertEquals("rina.putri@gmail.com", prefs("LoginData").getString("email", null));
        assertTrue(new SessionManager(app).isLoggedIn());
    }

    @Test
    public void facebookSignInGoesOnToTheAppsSocialLogin() {
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        int before = server.received().size();
        assertFalse(signin.findViewById(R.id.lin_facebook).isShown() || signin.findViewById(R.id.lin_gplus).isShown());   // the SDK buttons, clicked by the styled ones
        tap(signin.findViewById(R.id.lin_facebook2));
        IntentForResult login = opened(signin);
        // The LoginFragment's own request is read back from the launching intent, so the token's
        // application id and the result below match what the app sent.
        LoginClient.Request request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-token-1", request.getApplicationId(), "fb4321", Collections.singleton("email"),
                null, null, AccessTokenSource.WEB_VIEW, new Date(4102444800000L), new Date(), null);
        // createTokenResult wraps the token as a successful login for that request, under the
        // extra key the LoginFragment reads.
        shadowOf(signin).receiveResult(login.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)));

        follow(signin, MainActivityNew.class);
        Request sent = sent(before, "/api/loginsosmed").get(0);
        assertEquals("1", sent.get("oauth_mode"));
        assertEquals("fb-token-1", sent.get("accesstoken"));
        assertEquals("Rina Putri", sent.get("name"));
        // The /me answer carries no email field, yet a stored email built from the Graph id is
        // expected.
        assertEquals("fb4321@facebook.com", prefs("LoginData").getString("email", null));
    }

    @Test
    public void cancelledGooglePickerLeavesTheUserOnSignIn() {
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        int before = server.received().size();
        tap(signin.findViewById(R.id.lin_gplus2));
        IntentForResult picker = opened(signin);
        // A cancelled result carries only a status extra and no account.
        shadowOf(signin).receiveResult(picker.intent, Activity.RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", new Status(12501)));
        // Lets posted work run before the negative checks, so they cannot pass merely because
        // nothing has run yet.
        waitFor(() -> true);
        assertFalse(signin.isFinishing());
        assertTrue(sent(before, "/api/loginsosmed").isEmpty());
        assertNull(shadowOf(signin).getNextStartedActivity());
    }

    @Test
    public void buttonsShowAsTheServersConfigSays() {
        // Runs after bothShown, so only Google is turned off; it must be stored before the
        // activity is built and checked.
        prefs("ConfigData").edit().putString("statusgoogle", "false").commit();
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        assertFalse(signin.findViewById(R.id.lin_gplus2).isShown());
        // Exactly one visible Facebook label is expected, not the styled button and the SDK's
        // button both.
        assertEquals(1, Collections.frequency(visibleTexts(signin), "Continue with Facebook"));
        assertFalse(visibleTexts(signin).contains("Continue with Google"));
    }
}

/*
 * Submits an email address as a lead to a REST lead service on a background thread. doInBackground
 * marks the email as pending in EmailPreferencesStore, then sendLeadToMarketo fetches a
 * client-credentials token if none was given and posts the lead JSON. On success it clears the
 * pending flag and, when the response lists a lead, posts a registration activity for that lead's
 * id. Failures are only logged and leave the email pending, which ScopeHolder.initScope checks on
 * startup.
 */
package unnamed;

import toothpick.Toothpick;
import android.os.AsyncTask;
import android.util.Log;

import com.mitavik.mobile.textgrabber.app.App;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketoSubmitTask extends AsyncTask<String, Void, Void> {

  private static final String TAG = "SendToMarketoTask";
  /**
   * Media type shared by the lead and activity POST bodies.
   */
  private static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

  /**
   * Returns the access_token field as the Bearer header value that EmailTokenSender passes in, or
   * null when the body is absent or the call or JSON parsing fails; the status code isn't checked,
   * so an error body without access_token also gives null through JSONException.
   */
  private String fetchAccessToken(OkHttpClient httpClient, String clientId, String clientSecret, String baseUrl) {
    String tokenAddress = baseUrl + String.format("/identity/oauth/token?grant_type=client_credentials&client_id=%s&client_secret=%s", clientId, clientSecret);
    Request request = new Request.Builder().url(tokenAddress).build();

    try {
      Response response = httpClient.newCall(request).execute();
      ResponseBody body = response.body();
      if (body != null) {
        JSONObject jsonObj = new JSONObject(body.string());
        return "Bearer " + jsonObj.getString("access_token");
      }
    } catch (IOException | JSONException e) {
      Log.e(TAG, "Error while retrieving access token from Marketo");
    }
    return null;
  }

  /**
   * Runs on the task's worker thread, and every network call here blocks it.
   */
  private void sendLeadToMarketo(String accessToken, String email, ThirdPartyApiKeys secrets) {
    OkHttpClient httpClient = new OkHttpClient();

    String baseUrl = buildBaseUrl(secrets.getMarketoMunchkinId());
    String clientId = secrets.getMarketoClientId();
    String clientSecret = secrets.getMarketoClientSecret();

    try {
      // A passed-in token is used as it is; only a null one triggers a fetch, and a failed fetch
      // skips the send with the email still pending.
      if (accessToken == null) {
        accessToken = fetchAccessToken(httpClient, clientId, clientSecret, baseUrl);
      }
      if (accessToken != null) {
        String address = buildLeadsUrl(accessToken, baseUrl);
        String leadJson = buildLeadJson(email);
        RequestBody body = RequestBody.create(jsonMediaType, leadJson);
        Request request = new Request.Builder().url(address).post(body).header("Authorization", accessToken).build();

        Response response = httpClient.newCall(request).execute();
        // A response that isn't successful is dropped without a log, and the email stays pending.
        if (response.isSuccessful()) {
          String jsonString = response.body().string();
          Logger.debug(TAG, "isSuccessful(): " + jsonString);

          // The pending flag is cleared once the lead call succeeds, whatever happens to the
          // activity post.
          endSubmit();

          try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray result = jsonObject.getJSONArray("result");
            // Only the first result entry is used; an empty array skips the activity post, and a
            // missing result or id is logged as JSONException.
            if (jsonObject.getJSONArray("result").length() > 0) {
              String leadId = result.getJSONObject(0).getString("id");
              postActivity(accessToken, leadId, baseUrl);
            }
          } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
          }
        }
        response.close();
      }
    } catch (IOException ex) {
      Log.e(TAG, "Error while sending email to Marketo " + ex.getMessage());
    }
  }

  /**
   * The email is stored with the pending flag set before any network call, so a submit that stops
   * midway stays pending.
   */
  private void beginSubmit(String email) {
    EmailPreferences emailPreferences = new EmailPreferencesStore(App.appContext);
    emailPreferences.setHasPendingEmail(true);
    emailPreferences.setPendingEmail(email);
  }

  /**
   * Country, country code and language come from the default locale at call time; the method
   * returns an empty string if building the JSON fails.
   */
  private String buildLeadJson(String email) {
    String leadJson = "";
    try {
      JSONObject emailObject = new JSONObject();
      emailObject.put("email", email);
      emailObject.put("country", Locale.getDefault().getCountry());
      emailObject.put("leadSource", "web");
      emailObject.put("countryCode", Locale.getDefault().getISO3Country());
      emailObject.put("language", Locale.getDefault().getDisplayLanguage(Locale.ENGLISH));

      JSONArray inputArray = new JSONArray().put(emailObject);
      JSONObject jsonBody = new JSONObject()
          .put("input", inputArray)
          .put("action", "createOrUpdate")
          .put("partitionName", "Mobile Lead Partition")
          .put("language", Locale.getDefault().getDisplayLanguage(Locale.ENGLISH))
          ;

      leadJson = jsonBody.toString();
    } catch (JSONException e) {
      Log.e(TAG, "Error while constructing JSON data to request to Marketo");
    }
    return leadJson;
  }

  /**
   * Builds one activity for leadId with three fixed name/value attributes and the current time; it
   * returns an empty string if building the JSON fails.
   */
  private String buildActivityJson(String leadId) {
    String leadJson = "";
    try {
      JSONObject attributes1 = new JSONObject();
      attributes1.put("name", "App Name").put("value", "TextGrabber");

      JSONObject attributes2 = new JSONObject();
      attributes2.put("name", "App Platform").put("value", "Android");

      JSONObject attributes3 = new JSONObject();
      attributes3.put("name", "Form Type").put("value", "Mobile Registration");

      JSONArray attributes = new JSONArray();
      attributes.put(attributes1);
      attributes.put(attributes2);
      attributes.put(attributes3);

      JSONObject activityObj = new JSONObject();
      // format gives a second-precision timestamp with a numeric zone offset such as +0100.
      String currentDate = format(System.currentTimeMillis());
      activityObj.put("leadId", leadId)
          .put("activityDate", currentDate)
          .put("activityTypeId", 100008)
          .put("primaryAttributeValue", "Mobile App Registration Form")
          .put("attributes", attributes);

      JSONArray inputArray = new JSONArray().put(activityObj);
      JSONObject jsonBody = new JSONObject()
          .put("input", inputArray)
          .put("action", "createOrUpdate");

      leadJson = jsonBody.toString();
    } catch (JSONException e) {
      Log.e(TAG, "Error while constructing JSON data to request to Marketo");
    }
    return leadJson;
  }

  private String buildActivityUrl(String baseUrl) {
    return baseUrl + "/rest/v1/activities/external.json";
  }

  private String buildBaseUrl(String marketoId) {
    // marketoId becomes the first label of the host; the base URL has no trailing slash, so the
    // paths appended to it start with one.
    // The setting marketo.url, when given, points the app at another host.
    return System.getProperty("marketo.url", String.format("https://%s.mktorest.com", marketoId));
  }

  /**
   * Uses the same token and base URL as the lead call; on success it clears the pending flag
   * again.
   */
  private void postActivity(String accessToken, String leadId, String baseUrl) {
    OkHttpClient httpClient = new OkHttpClient();

    try {
      String address = buildActivityUrl(baseUrl);
      String jsonBody = buildActivityJson(leadId);
      RequestBody body = RequestBody.create(jsonMediaType, jsonBody);
      Request request = new Request.Builder().url(address).post(body).header("Authorization", accessToken).build();

      Response response = httpClient.newCall(request).execute();
      if (response.isSuccessful()) {
        String jsonString = response.body().string();
        Logger.debug(TAG, "activities isSuccessful(): " + jsonString);

        endSubmit();
      }
      response.close();
    } catch (IOException ex) {
      Log.e(TAG, ex.getMessage());
    }
  }

  private String format(long date) {
    // A new formatter on each call avoids sharing a SimpleDateFormat, which isn't thread-safe;
    // Locale.US keeps digits and separators the same on every device.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    return formatter.format(new Date(date));
  }

  private String buildLeadsUrl(String accessToken, String baseUrl) {
    return baseUrl + String.format(Locale.getDefault(), "/rest/v1/leads.json", accessToken);
  }

  private void endSubmit() {
    EmailPreferences emailPreferences = new EmailPreferencesStore(App.appContext);
    emailPreferences.setHasPendingEmail(false);
  }

  /**
   * params must hold the email and then a token that may be null; fewer than two entries throw
   * ArrayIndexOutOfBoundsException, which isn't caught here.
   */
  @Override
  protected Void doInBackground(String... params) {
    try {
      String email = params[0];
      String accessToken = params[1];
      // Only IllegalArgumentException from this lookup or from the submit is caught and logged.
      ThirdPartyApiKeys secrets = Toothpick.openScope("ROOT_SCOPE").getInstance(ThirdPartyApiKeys.class);
      beginSubmit(email);
      sendLeadToMarketo(accessToken, email, secrets);
    } catch (IllegalArgumentException ex) {
      Logger.error(TAG, ex.toString());
    }

    return null;
  }
}

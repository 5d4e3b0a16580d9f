/*
 * Runs the FAQ list, detail and yes/no feedback against an HTTP server. By default that is
 * FaqServer from stubs/faqserver, bound to a free port, with RestClient pointed at it through the
 * HOST_PROPERTY system property. When the property is already set, that host is used and restored
 * after each test. The expected questions and answers come from parsing the same faq.json with
 * Gson, so the assertions follow the file. TestSupport.idleUntil runs the main looper until
 * answers posted from network threads have filled the views. Each screen is started from the
 * intent the previous tap recorded.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.TestSupport;
import com.ralremex.autosignaturestamponphotos.WebService.FAQData;
import com.ralremex.autosignaturestamponphotos.WebService.GenericArrayResponse;
import com.ralremex.autosignaturestamponphotos.network.RestClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import faqserver.FaqServer;

/**
 * Help -> FAQ -> answer -> helpful yes/no, against the FAQ server stand-in of
 * stubs/faqserver, started here on a free loopback port; or against the one that -Dfaq.host
 * names (the README's command), in which case the test prints what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    /**
     * This relative path is resolved against the test run's working directory. Both the server and
     * the expected data read this file.
     */
    private static final String FAQ_FILE = "stubs/faqserver/faq.json";
    /**
     * Read when the instance is created, before startServer may set the property, so stopServer
     * can tell an external host from the one set here.
     */
    private final String mHost = System.getProperty(RestClient.HOST_PROPERTY);
    private HttpServer mServer;
    /**
     * The entries parsed from FAQ_FILE, in file order, used as the expected list rows and detail
     * texts.
     */
    private List<FAQData> mFaqs;

    @Before
    public void startServer() throws Exception {
        if (mHost == null) {
            // Port 0 lets the OS pick a free port, which is read back from the server's address to
            // build the host URL.
            mServer = FaqServer.start(0, FAQ_FILE);
            System.setProperty(RestClient.HOST_PROPERTY, "http://127.0.0.1:" + mServer.getAddress().getPort());
        }
        try (FileReader reader = new FileReader(FAQ_FILE)) {
            // The anonymous TypeToken subclass keeps the generic type
            // GenericArrayResponse<FAQData>, so Gson builds FAQData items rather than plain maps.
            GenericArrayResponse<FAQData> response = new Gson().fromJson(reader, new TypeToken<GenericArrayResponse<FAQData>>() {
            }.getType());
            mFaqs = response.getValue();
        }
    }

    @After
    public void stopServer() {
        // A server started here is stopped and its property cleared. Otherwise the external host
        // is put back, because the offline tests overwrite the property with a closed port.
        if (mServer != null) {
            mServer.stop(0);
            System.clearProperty(RestClient.HOST_PROPERTY);
        } else {
            System.setProperty(RestClient.HOST_PROPERTY, mHost);
        }
    }

    @Test
    public void theListShowsTheServersQuestionsAndTheAnswerSendsYesAndNoToTheServer() throws Exception {
        Activity help = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), HelpSupportsActivity.class));
        help.findViewById(R.id.relativelayout_faq).performClick();
        Activity list = TestSupport.start(shadowOf(help).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.recycler_view_single_item);
        // The list fills only after the HTTP answer is posted to the main looper, so the test
        // waits until the RecyclerView has laid out a row.
        TestSupport.idleUntil(() -> rows.getChildCount() > 0);

        List<String> questions = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            questions.add(((TextView) rows.getChildAt(i).findViewById(R.id.textview_faq_question)).getText().toString());
        }
        System.out.println("FAQ list: " + questions);
        // Only the first two rows are compared, because the RecyclerView lays out just the rows
        // that fit on screen. The file must hold at least two entries.
        assertEquals(mFaqs.get(0).getQuestion(), questions.get(0));
        assertEquals(mFaqs.get(1).getQuestion(), questions.get(1));
        assertEquals(View.GONE, list.findViewById(R.id.progress_bar).getVisibility());

        // Tapping row index 1 means the detail screen must show the file's second entry.
        rows.getChildAt(1).findViewById(R.id.relativelayout_faq_row_item).performClick();
        Activity detail = TestSupport.start(shadowOf(list).getNextStartedActivity());
        TextView question = detail.findViewById(R.id.textview_faq_question);
        TextView answer = detail.findViewById(R.id.textview_faq_answer);
        // The detail screen loads its entry over the network itself, so the test waits until the
        // question text has arrived.
        TestSupport.idleUntil(() -> question.length() > 0);
        System.out.println("Question: " + question.getText() + "\nAnswer: " + answer.getText());
        assertEquals(mFaqs.get(1).getQuestion(), question.getText().toString());
        assertEquals(mFaqs.get(1).getAnswer(), answer.getText().toString());

        // the reply counts what the server has recorded: a No after the Yes adds one answer, no helpful one
        Matcher yes = reply(detail, R.id.button_yes);
        // The first count stays the same and the second rises by one. For example, 5 of 20 after
        // Yes becomes 5 of 21 after No.
        Matcher no = reply(detail, R.id.button_no);
        assertEquals(yes.group(1), no.group(1));
        assertEquals(Integer.parseInt(yes.group(2)) + 1, Integer.parseInt(no.group(2)));
        // The progress overlay must be hidden again once the reply has come back.
        assertEquals(View.GONE, detail.findViewById(R.id.linearlayout_progress).getVisibility());
    }

    @Test
    public void withTheServerDownTheFeedbackShowsTheServerMessage() throws Exception {
        // QUESTIONPOS 0 selects the first entry, so the question must match the file's first
        // question.
        Activity detail = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), FrequentAnswerQuestionDetailActivity.class).putExtra("QUESTIONPOS", 0));
        TextView question = detail.findViewById(R.id.textview_faq_question);
        TestSupport.idleUntil(() -> question.length() > 0);
        assertEquals(mFaqs.get(0).getQuestion(), question.getText().toString());
        // Binding a ServerSocket to port 0 and closing it at once yields a loopback port with
        // nothing listening. The next request to that host therefore fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(RestClient.HOST_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        }

        detail.findViewById(R.id.button_yes).performClick();
        // The failure also reaches the screen through the main looper, so the test waits for the
        // snackbar to appear.
        TestSupport.idleUntil(() -> snackbarText(detail) != null);

        // A failed request shows the generic server_message string and hides the progress overlay.
        assertEquals(detail.getString(R.string.server_message), snackbarText(detail));
        assertEquals(View.GONE, detail.findViewById(R.id.linearlayout_progress).getVisibility());
    }

    @Test
    public void withNoEntryFetchedYesAndNoSendNothing() throws Exception {
        // Here the host is closed before the screen starts, so the screen's own fetch of the entry
        // fails as well.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(RestClient.HOST_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        }
        Activity detail = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), FrequentAnswerQuestionDetailActivity.class).putExtra("QUESTIONPOS", 0));

        // With no entry loaded, neither tap may leave the progress overlay showing.
        detail.findViewById(R.id.button_yes).performClick();
        detail.findViewById(R.id.button_no).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.linearlayout_progress).getVisibility());
    }

    @Test
    public void offlineTheListShowsTheNoInternetViewAndItsRetryLoadsTheList() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network set, the list screen finds no connection while it is created. The
        // saved network info is restored before the retry.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity list = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), FrequentAnswerQuestionActivity.class));
        View noInternet = list.findViewById(R.id.include_no_internet);
        assertEquals(View.VISIBLE, noInternet.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.progress_bar).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back, tapping try again starts the fetch, and the wait ends once rows
        // are laid out.
        noInternet.findViewById(R.id.textview_try_again).performClick();
        RecyclerView rows = list.findViewById(R.id.recycler_view_single_item);
        TestSupport.idleUntil(() -> rows.getChildCount() > 0);

        assertEquals(View.GONE, noInternet.getVisibility());
        // The adapter's item count is compared with the whole file, not just with the rows on
        // screen.
        assertEquals(mFaqs.size(), rows.getAdapter().getItemCount());
    }

    /** Taps the button and waits for the snackbar with the server's reply. */
    private static Matcher reply(Activity detail, int button) throws InterruptedException {
        // The main looper's clock is advanced three seconds before the tap, so the snackbar from
        // an earlier reply can time out before the wait below looks for a new one.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        detail.findViewById(button).performClick();
        TestSupport.idleUntil(() -> snackbarText(detail) != null);
        String text = snackbarText(detail);
        System.out.println(detail.getResources().getResourceEntryName(button) + " -> " + text);
        // The reply is expected to hold two counts written as "N of M": group 1 is N and group 2
        // is M.
        Matcher matcher = Pattern.compile("(\\d+) of (\\d+)").matcher(text);
        assertTrue(text, matcher.find());
        return matcher;
    }

    private static String snackbarText(Activity activity) {
        TextView text = find(activity.getWindow().getDecorView());
        return text == null ? null : text.getText().toString();
    }

    /**
     * Searches the view tree depth-first for the first view with Material's snackbar_text id. It
     * returns null when there is none, as is the case before the reply arrives.
     */
    private static TextView find(View view) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

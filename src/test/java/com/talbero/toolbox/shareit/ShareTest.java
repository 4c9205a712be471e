/*
 * Drives the sharing screens under Robolectric against stub sign-in SDKs. It covers the share
 * page's two buttons, the Tencent sign-in through request token, authorize page and callback, the
 * post page's signed send, and the Renren login page. The stubs answer from static fields, and
 * each test sets those fields before the action that reads them.
 */
package com.talbero.toolbox.shareit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * The stub classes keep static state, so every field a test writes is reset here. Without
     * this, an answer, a recorded post or a token-store status left by one test would reach the
     * next.
     */
    @Before
    public void setUp() {
        com.a.a.c.d.answer = null;
        com.a.a.c.d.lastPost = null;
        // Puts the stub token store's status back to 0. The no-answer test waits for that status
        // to become 1.
        com.a.a.b.a.a().a(0);
        com.b.a.a.d = null;
        com.b.a_2.lastPost = null;
    }

    @Test
    @Config(shadows = KeyInjection.class)
    public void sharePageOpensBothSignInsAndItsBackLeaves() throws Exception {
        final Share_Activity share = Robolectric.buildActivity(Share_Activity.class).setup().get();
        share.findViewById(R.id.tongxun).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // intent from the following click.
        assertEquals(WebViewQQActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        share.findViewById(R.id.people).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        KeyInjection.focused = share;
        share.findViewById(R.id.share_back).performClick();
        TestSupport.waitFor(() -> share.isFinishing());
    }

    @Test
    public void aSavedTencentTokenGoesStraightToThePostPage() {
        // With an access token already saved, the sign-in page is expected to open OAuthActivity
        // and finish at once.
        TokenPreferences.saveToken(org.robolectric.RuntimeEnvironment.getApplication(), "AT", "AS");
        WebViewQQActivity sign = Robolectric.buildActivity(WebViewQQActivity.class).setup().get();
        assertEquals(OAuthActivity.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sign.isFinishing());
    }

    @Test
    public void withoutAnAnswerNoAuthorizePageShows() throws Exception {
        final WebViewQQActivity sign = Robolectric.buildActivity(WebViewQQActivity.class).setup().get();
        // The answer is left null. Once the token store status reads 1, the WebView must still
        // have loaded no URL.
        TestSupport.waitFor(() -> sign.tokenStore.i() == 1);
        assertNull(shadowOf(sign.webView).getLastLoadedUrl());
    }

    @Test
    public void aRequestTokenLoadsTheAuthorizePageAndTheCallbackSignsIn() throws Exception {
        com.a.a.c.d.answer = "oauth_token=RT&oauth_token_secret=RS";
        final WebViewQQActivity sign = Robolectric.buildActivity(WebViewQQActivity.class).setup().get();
        TestSupport.waitFor(() -> shadowOf(sign.webView).getLastLoadedUrl() != null);
        // The authorize URL is expected to carry the oauth_token value, RT, taken from the
        // request-token answer.
        assertEquals("https://open.t.qq.com/cgi-bin/authorize?oauth_token=RT", shadowOf(sign.webView).getLastLoadedUrl());

        // The answer is swapped before the callback because the callback's token exchange reads
        // it. The returned AT and AS must then be saved and handed on to OAuthActivity.
        com.a.a.c.d.answer = "oauth_token=AT&oauth_token_secret=AS";
        // True means the WebView client handles the callback URL itself instead of loading it.
        assertTrue(shadowOf(sign.webView).getWebViewClient().shouldOverrideUrlLoading(sign.webView,
                "http://shareapp.example/cb?oauth_token=RT&oauth_verifier=V"));
        TestSupport.waitFor(() -> sign.isFinishing());
        assertEquals("[AT, AS]", java.util.Arrays.toString(TokenPreferences.loadToken(sign)));
        assertEquals(OAuthActivity.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sign.isFinishing());
    }

    @Test
    public void sendSignsAndPostsTheTextOrTheFallbackLabel() throws Exception {
        // The access token and secret are put in the stub token store before the post page is
        // built.
        com.a.a.b.a.a().e("AT");
        com.a.a.b.a.a().f("AS");
        OAuthActivity post = Robolectric.buildActivity(OAuthActivity.class).setup().get();
        EditText input = (EditText) post.findViewById(R.id.writing);
        assertTrue(input.getText().toString().startsWith("给兄弟姐妹们分享款不错的软件"));
        input.setText("Hello");
        post.findViewById(R.id.send).performClick();
        TestSupport.waitFor(() -> com.a.a.c.d.lastPost != null);
        // The recorded post body must hold the typed text, the access token and a signature.
        assertTrue(com.a.a.c.d.lastPost.contains("content=Hello&"));
        assertTrue(com.a.a.c.d.lastPost.contains("oauth_token=AT"));
        assertTrue(com.a.a.c.d.lastPost.contains("&oauth_signature="));
        assertEquals(View.VISIBLE, post.findViewById(R.id.status).getVisibility());
        // Empty text is expected to fall back to the label "发表微博", which is checked URL-encoded in
        // UTF-8.
        input.setText("");
        com.a.a.c.d.lastPost = null;
        post.findViewById(R.id.send).performClick();
        TestSupport.waitFor(() -> com.a.a.c.d.lastPost != null);
        assertTrue(com.a.a.c.d.lastPost.contains("content=" + URLEncoder.encode("发表微博", "UTF-8")));
    }

    @Test
    public void renrenLoginSuccessPostsAndClosesOnlyWithAUserId() {
        WebViewActivity sign = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        WebView page = sign.webView;
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://graph.renren.com/oauth/authorize?"));
        String success = "http://graph.renren.com/oauth/login_success.html?code=C";
        // With com.b.a.a.d still null, the login-success URL must show the failure toast and leave
        // the page open.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, success);
        assertFalse(sign.isFinishing());
        assertEquals("失败了。。。", ShadowToast.getTextOfLatestToast());

        com.b.a.a.d = "42";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, success);
        // With "42" available, the page saves it as userId in its own activity preferences
        // (getPreferences(0)), records a post and finishes.
        assertEquals("42", sign.getPreferences(0).getString("userId", null));
        assertEquals("http://shareapp.example", com.b.a_2.lastPost);
        assertTrue(sign.isFinishing());
    }
}

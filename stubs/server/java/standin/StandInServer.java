package standin;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the servers this app talks to, on this machine: the app's own server (login and
 * book search, at the setting iyd.server.url), Weibo's and QQ's user servers (at sdk.server.url,
 * the same listener) and WeChat's OAuth server, which the app reaches at its fixed https address
 * through the JVM's https proxy and trust settings that this server sets. It answers from the
 * catalogue and accounts files in stubs/data (the setting standin.data).
 *
 * A test makes it in @BeforeClass (before the app builds its HTTP client: that sets the trust
 * settings), starts it in @Before (after Robolectric installs its TLS provider) and stops it in
 * @After; close() in @AfterClass clears the settings.
 */
public final class StandInServer implements Closeable {

    public static final String WEIXIN_HOST = "api.weixin.qq.com";

    private final HeldCertificate certificate = new HeldCertificate.Builder()
            .commonName(WEIXIN_HOST).addSubjectAlternativeName(WEIXIN_HOST).build();
    private final Path trustStore;
    private final JSONArray catalogue;
    private final JSONObject accounts;
    /** A credential the providers issued (token or code) to "provider:account". */
    private final Map<String, String> credentials = Collections.synchronizedMap(new HashMap<>());
    /** The app server's user id for each "type:open_id". */
    private final Map<String, String> users = Collections.synchronizedMap(new LinkedHashMap<>());
    private MockWebServer http;
    private MockWebServer weixin;

    public StandInServer() throws IOException, GeneralSecurityException, JSONException {
        Path data = Paths.get(System.getProperty("standin.data", "stubs/data"));
        catalogue = new JSONArray(new String(Files.readAllBytes(data.resolve("catalogue.json")), StandardCharsets.UTF_8));
        accounts = new JSONObject(new String(Files.readAllBytes(data.resolve("accounts.json")), StandardCharsets.UTF_8));
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setCertificateEntry(WEIXIN_HOST, certificate.certificate());
        trustStore = Files.createTempFile("standin-trust", ".p12");
        try (OutputStream out = Files.newOutputStream(trustStore)) {
            keyStore.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    public StandInServer start() throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        http = new MockWebServer();
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        http.start(InetAddress.getLoopbackAddress(), HttpUrl.get(System.getProperty("iyd.server.url")).port());

        weixin = new MockWebServer();
        // HTTP/1.1 only: an HTTP/2 reader thread would keep a client alive after the run
        weixin.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        weixin.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        weixin.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return "CONNECT".equals(request.getMethod()) ? peek() : answer(request);
            }

            // The proxy tunnel: each request before TLS is a CONNECT to upgrade
            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        weixin.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", Integer.toString(weixin.getPort()));
        return this;
    }

    public void shutdown() throws IOException {
        if (http != null) http.shutdown();
        if (weixin != null) weixin.shutdown();
    }

    @Override
    public void close() throws IOException {
        shutdown();
        Files.deleteIfExists(trustStore);
        for (String key : new String[] {"https.proxyHost", "https.proxyPort", "javax.net.ssl.trustStore",
                "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"}) {
            System.clearProperty(key);
        }
    }

    /**
     * What the provider's server issues when the account signs in on the phone: the access token
     * for "weibo" and "qq", the authorization code for "weixin".
     */
    public String signIn(String provider, String account) {
        String credential = UUID.randomUUID().toString().replace("-", "");
        credentials.put(credential, provider + ":" + account);
        return credential;
    }

    /** The user id the app server has given to the account of that login type, or null. */
    public String userId(String type, String openId) {
        return users.get(type + ":" + openId);
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        try {
            switch (url.encodedPath()) {
                case "/search/keyword":
                    return json(search(form(request).queryParameter("keyword")));
                case "/user/login":
                case "/user/yunos/login":
                    return json(login(url.queryParameter("type"), url.queryParameter("open_id")));
                case "/2/users/show.json":
                    JSONObject weibo = profile("weibo", url.queryParameter("access_token"), url.queryParameter("uid"));
                    return weibo == null ? json(new JSONObject().put("error", "invalid_access_token")).setResponseCode(403)
                            : json(weibo.put("id", Long.parseLong(url.queryParameter("uid"))));
                case "/user/get_user_info":
                    JSONObject qq = profile("qq", url.queryParameter("access_token"), url.queryParameter("openid"));
                    return json(qq == null ? new JSONObject().put("ret", 100016).put("msg", "access token check failed")
                            : qq.put("ret", 0));
                case "/sns/oauth2/access_token":
                    return json(weixinToken(url.queryParameter("code")));
                case "/sns/userinfo":
                    JSONObject wx = profile("weixin", url.queryParameter("access_token"), url.queryParameter("openid"));
                    return json(wx == null ? new JSONObject().put("errcode", 40001).put("errmsg", "invalid credential")
                            : wx.put("openid", url.queryParameter("openid")));
                default:
                    return new MockResponse().setResponseCode(404);
            }
        } catch (JSONException | RuntimeException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    /** Book names that hold the keyword, then the authors that do, in catalogue order. */
    private JSONObject search(String keyword) throws JSONException {
        JSONArray list = new JSONArray();
        Map<String, Integer> authors = new LinkedHashMap<>();
        String key = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        for (int i = 0; i < catalogue.length() && !key.isEmpty(); i++) {
            JSONObject book = catalogue.getJSONObject(i);
            if (book.getString("name").toLowerCase(Locale.ROOT).contains(key)) {
                list.put(new JSONObject().put("KEY_WORDS", book.getString("name")).put("KEY_TYPE", "bookName")
                        .put("KEY_DESC", book.getString("author")).put("KEY_ID", book.getString("id")));
            }
            String author = book.getString("author");
            if (author.toLowerCase(Locale.ROOT).contains(key)) {
                authors.merge(author, 1, Integer::sum);
            }
        }
        for (Map.Entry<String, Integer> author : authors.entrySet()) {
            list.put(new JSONObject().put("KEY_WORDS", author.getKey()).put("KEY_TYPE", "author")
                    .put("KEY_DESC", author.getValue() + " books").put("KEY_ID", ""));
        }
        return new JSONObject().put("keywordList", list);
    }

    /** One stable user id for each (type, open_id); a new one for an account not seen before. */
    private JSONObject login(String type, String openId) throws JSONException {
        if (openId == null || openId.isEmpty()) {
            return new JSONObject().put("flag", 0).put("msg", "open_id missing");
        }
        String uid;
        synchronized (users) {
            uid = users.computeIfAbsent(type + ":" + openId, k -> String.valueOf(800001 + users.size()));
        }
        return new JSONObject().put("flag", 1).put("loginUid", uid);
    }

    /** A code WeChat issued, used once, for the token of its account. */
    private JSONObject weixinToken(String code) throws JSONException {
        String owner = code == null ? null : credentials.remove(code);
        if (owner == null || !owner.startsWith("weixin:")) {
            return new JSONObject().put("errcode", 40029).put("errmsg", "invalid code");
        }
        String openId = owner.substring("weixin:".length());
        return new JSONObject().put("access_token", signIn("weixin", openId)).put("expires_in", 7200)
                .put("refresh_token", UUID.randomUUID().toString().replace("-", ""))
                .put("openid", openId).put("scope", "snsapi_userinfo");
    }

    /** The account's profile, when the token is that account's at the provider. */
    private JSONObject profile(String provider, String token, String account) throws JSONException {
        if (token == null || account == null || !(provider + ":" + account).equals(credentials.get(token))) {
            return null;
        }
        JSONObject profile = accounts.getJSONObject(provider).optJSONObject(account);
        if (profile == null) {
            return null;
        }
        JSONObject copy = new JSONObject();
        for (Iterator<String> keys = profile.keys(); keys.hasNext(); ) {
            String k = keys.next();
            copy.put(k, profile.get(k));
        }
        return copy;
    }

    private static HttpUrl form(RecordedRequest request) {
        return HttpUrl.get("http://form/?" + request.getBody().readUtf8());
    }

    private static MockResponse json(JSONObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}

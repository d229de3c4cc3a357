/*
 * Tests ThemeListRequest's JSON parsing and how its listeners report to a handler. Parsed themes
 * go to deliverResponse and post message 0; a parse error goes to deliverError and posts message
 * 1. A handler on the main looper records each message code, and the test runs the looper before
 * checking them.
 */
package theme.typany.com.themepkg.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import theme.typany.com.themepkg.model.ThemeInfo;

@RunWith(RobolectricTestRunner.class)
public class ThemeListRequestTest {
    /**
     * Records each message's what, in arrival order.
     */
    private final List<Integer> messages = new ArrayList<>();
    private final ThemeData holder = new ThemeData();
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));
    private final ThemeListRequest request = new ThemeListRequest(holder, "http://theme.global.ime.acme.example/api/themes",
            new ThemeListListener(holder, handler), new ThemeListErrorListener(holder, handler));

    /**
     * Feeds raw JSON bytes straight to parseNetworkResponse, with no network involved.
     */
    private Response<Object> parse(String json) {
        return request.parseNetworkResponse(new NetworkResponse(json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void parsesUrlsAndSizesAndSkipsThemesMissingAField() {
        Response<Object> parsed = parse("{\"baseResUrl\":\"http://res/\",\"themes\":["
                + "{\"si\":\"1\",\"sn\":\"A\",\"fs\":\"12\",\"ppu\":\"a.png\",\"tt\":\"1\",\"au\":\"https://dl/a.apk\"},"
                + "{\"si\":\"2\",\"sn\":\"B\",\"fs\":\"12\",\"tt\":\"1\",\"au\":\"b.apk\"},"
                + "{\"si\":\"3\",\"sn\":\"C\",\"fs\":\"big\",\"ppu\":\"http://cdn/c.png\",\"tt\":\"2\",\"au\":\"c.apk\"}]}");
        List themes = (List) parsed.result;
        assertEquals(2, themes.size());
        ThemeInfo a = (ThemeInfo) themes.get(0);
        ThemeInfo c = (ThemeInfo) themes.get(1);
        assertEquals("1 A 12 http://res/a.png https://dl/a.apk", a.id + " " + a.name + " " + a.fileSize + " " + a.previewUrl + " " + a.downloadUrl);
        assertEquals("3 C 0 http://cdn/c.png http://res/c.apk", c.id + " " + c.name + " " + c.fileSize + " " + c.previewUrl + " " + c.downloadUrl);

        request.deliverResponse(parsed.result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(0), messages);
    }

    @Test
    public void badJsonIsParseErrorAndPostsMessageOne() {
        // Truncated JSON gives a ParseError rather than an empty list.
        Response<Object> parsed = parse("{\"themes\":");
        assertTrue(parsed.error instanceof ParseError);
        request.deliverError(parsed.error);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), messages);
    }
}

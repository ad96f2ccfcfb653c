/*
 * Calls Protocol and ServersPort directly against the AppServer that ServerTest starts, and parses
 * the JSON replies with Gson. The login test depends on call order. The Login_Json post leaves a
 * SESSIONID cookie in Protocol, and the later User_Edit post names no user, yet the reply shows
 * user 2 was edited. The test then checks paging, the comment list fetched after
 * AppShareData.userId is set, and that user info omits the password.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tsou.lib.base.AppShareData;
import tsou.lib.protocol.Protocol;
import tsou.lib.protocol.ServersPort;

/**
 * The client talking to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest extends ServerTest {
	private final Protocol protocol = Protocol.getInstance(RuntimeEnvironment.getApplication());
	private final ServersPort port = new ServersPort();

	@Test
	public void loginKeepsTheSessionAndListsArePaged() {
		JsonObject user = JsonParser.parseString(protocol.postForm(port.Login_Json(),
				Map.of("username", "lisi", "password", "654321"))).getAsJsonObject();
		assertEquals("2", user.get("id").getAsString());
		assertTrue(protocol.getCookies().stream().anyMatch(c -> c.getName().equals("SESSIONID")));
		// the session says who edits
		JsonObject edited = JsonParser.parseString(protocol.postForm(port.User_Edit(), Map.of("realname", "李小四")))
				.getAsJsonObject();
		assertEquals("2", edited.get("id").getAsString());
		assertEquals("李小四", edited.get("realname").getAsString());

		JsonArray page2 = JsonParser.parseString(protocol.getJsonData(port.List_Json("news", "0", "1001", 2)))
				.getAsJsonArray();
		// Page 2 of channel 1001 starts at item 11 and holds 2 items, which matches the total of
		// 12 that the list paging test reaches.
		assertEquals(2, page2.size());
		assertEquals("齐齐哈尔新闻第11条", page2.get(0).getAsJsonObject().get("title").getAsString());

		AppShareData.userId = "2";
		JsonArray comments = JsonParser.parseString(protocol.getJsonData(port.List_Json("comment", "0", "", 1)))
				.getAsJsonArray();
		assertEquals("评论：明月岛值得一去", comments.get(0).getAsJsonObject().get("title").getAsString());
		JsonObject info = JsonParser.parseString(protocol.getJsonData(port.User_Json("2"))).getAsJsonObject();
		assertTrue(!info.has("password"));
	}

	@Test
	public void wrongPasswordIsRefused() {
		JsonObject answer = JsonParser.parseString(protocol.postForm(port.Login_Json(),
				Map.of("username", "lisi", "password", "123456"))).getAsJsonObject();
		assertEquals("用户名或密码错误", answer.get("error").getAsString());
	}
}

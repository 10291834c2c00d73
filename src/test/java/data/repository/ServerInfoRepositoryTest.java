/*
 * Starts the local server once, then checks that ServerInfoRepositoryImpl's reply succeeds and
 * carries a server time no earlier than the request.
 */
package data.repository;

import com.pritedor.data.bean.ResponseBean;
import com.pritedor.data.bean.ServerInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import data.repository.impl.ServerInfoRepositoryImpl;
import local.server.LocalServer;

import static org.junit.Assert.assertTrue;

/** Server info through Retrofit from the local stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ServerInfoRepositoryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @Test
    public void readsTheServerClock() throws Exception {
        // This is taken before the request, so the check holds only while the server and the test
        // read the same clock.
        long asked = System.currentTimeMillis();
        ResponseBean<ServerInfo> reply = RxWait.first(new ServerInfoRepositoryImpl().getServerInfo());
        assertTrue(reply.isSuccess());
        assertTrue(reply.getData().getServerTime() >= asked);
    }
}

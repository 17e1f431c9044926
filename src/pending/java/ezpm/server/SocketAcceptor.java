/*
 * Accept loop for an HTTP server host. It binds the host's server socket and records the outcome
 * in bound and bindException, then accepts until the socket closes. Each connection gets a client
 * handler that joins the async runner's list and runs on AsyncTask's thread pool.
 */
package ezpm.server;

import android.os.AsyncTask;

import ezpm.dispatch23.TaskDispatcher;
import ezpm.marker2.Marker2;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.logging.Level;

public final class SocketAcceptor implements Runnable {
    public final HttpServerBase host;
    public final int soTimeout;
    public IOException bindException;
    public boolean bound = false;

    public SocketAcceptor(HttpServerBase host, int soTimeout) {
        this.host = host;
        this.soTimeout = soTimeout;
    }

    @Override
    public final void run() {
        HttpServerBase server = this.host;
        try {
            // Binds to the host name when one is set; otherwise it binds the port on every local
            // address.
            server.getMyServerSocket()
                    .bind(server.hostname != null ? new InetSocketAddress(server.hostname, server.myPort)
                    : new InetSocketAddress(server.myPort));
            this.bound = true;
        } catch (IOException e) {
            this.bindException = e;
            return;
        }

        do {
            try {
                Socket socket = server.getMyServerSocket().accept();
                int timeout = this.soTimeout;
                // A zero or negative soTimeout leaves the socket's default, so reads have no time
                // limit.
                if (timeout > 0) {
                    socket.setSoTimeout(timeout);
                }
                InputStream inputStream = socket.getInputStream();
                Marker2 asyncRunner = server.asyncRunner;
                EventSink clientHandler = server.createClientHandler(socket, inputStream);
                TaskDispatcher dispatcher = (TaskDispatcher) asyncRunner;
                ((List) dispatcher.target).add(clientHandler);
                AsyncTask.THREAD_POOL_EXECUTOR.execute(clientHandler);
            } catch (IOException e) {
                HttpServerBase.LOG.log(Level.FINE, "Communication with the client broken", e);
            }
        } while (!server.getMyServerSocket().isClosed());
    }
}

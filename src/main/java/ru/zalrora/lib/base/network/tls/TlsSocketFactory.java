/*
 * Socket factory that wraps the platform's default TLS factory and limits every SSL socket it
 * creates to TLSv1.1 and TLSv1.2. Each createSocket overload forwards to the wrapped factory and
 * passes the result through enableTls. Cipher suite queries are passed through unchanged.
 */
package ru.zalrora.lib.base.network.tls;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Factory for TLS sockets.
 */
public class TlsSocketFactory extends SSLSocketFactory {

    /**
     * Factory from the context built in the constructor; every socket and cipher query goes
     * through it.
     */
    private SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        // Throws NoSuchAlgorithmException if the provider has no "TLS" context, so construction
        // fails before any socket exists.
        SSLContext context = SSLContext.getInstance("TLS");
        // Null arguments select the installed default key managers, trust managers and secure
        // random source.
        context.init(null, null, null);
        delegate = context.getSocketFactory();
    }

    /**
     * Change parameters to support TLS 1.1 and 1.2
     *
     * @param socket Socket to configure
     * @return Configured socket
     */
    private Socket enableTls(@Nullable Socket socket) {
        // Null or non-SSL sockets are returned untouched. For SSL sockets, setEnabledProtocols
        // replaces the whole enabled list, so any other version the platform supports is switched
        // off on them.
        if ((socket != null) && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[] {
                    "TLSv1.1",
                    "TLSv1.2"
            });
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(
            @Nullable Socket socket,
            @Nullable String hostname,
            int port,
            boolean autoClose) throws IOException {
        // Layers TLS over an existing connected socket; autoClose decides whether closing the TLS
        // socket also closes the one underneath.
        return enableTls(delegate.createSocket(socket, hostname, port, autoClose));
    }

    @Override
    public Socket createSocket() throws IOException {
        // The socket is unconnected, and its protocol list is set before any handshake.
        return enableTls(delegate.createSocket());
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(
            String host,
            int port,
            InetAddress localHost,
            int localPort) throws IOException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(
            InetAddress host,
            int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(
            InetAddress address,
            int port,
            InetAddress localAddress,
            int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }

}

package com.cynenia.bikelease.stubs.pier;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothSocket;

/**
 * Stands in for the Bluetooth link to a pier: a socket to an address where a StubPier is installed connects
 * to that pier; to any other address it fails, as with no device in range. Use with
 * {@code @Config(shadows = ShadowPierSocket.class)}.
 */
@Implements(BluetoothSocket.class)
public class ShadowPierSocket extends ShadowBluetoothSocket {
	@RealObject
	BluetoothSocket socket;

	@Implementation
	@Override
	protected void connect() throws IOException {
		StubPier pier = StubPier.PIERS.get(socket.getRemoteDevice().getAddress());
		if (pier == null) {
			throw new IOException("no pier in range");
		}
		super.connect();
		pier.serve(socket, getOutputStreamSink(), getInputStreamFeeder(), getInputStream());
	}
}

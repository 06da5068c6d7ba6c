package allbuttons.util;

import java.io.IOException;
import java.io.InputStream;

public class AllButtonsClassLoader extends ClassLoader {
    public Class defineClassFromStream(InputStream inStream, String className) {
        byte[] buffer = this.readStreamBytes(inStream);
        return this.defineClass(className, buffer, 0, buffer.length);
    }

    private byte[] readStreamBytes(InputStream inStream) {
        byte[] bytes = (byte[]) null;

        try {
            // The array is sized by available(), so the bytes read are only those the stream
            // reports as ready at this moment; a stream that reports 0 yields an empty class
            // definition.
            bytes = new byte[inStream.available()];
            for (int n = 0; n < bytes.length; n++) {
                bytes[n] = (byte) inStream.read();
            }
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return bytes;
    }
}

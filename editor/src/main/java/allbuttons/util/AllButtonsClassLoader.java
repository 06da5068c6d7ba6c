package allbuttons.util;

import java.io.IOException;
import java.io.InputStream;

public class AllButtonsClassLoader extends ClassLoader {
    public Class defineClassFromStream(InputStream inStream, String className) {
        byte[] buffer = this.readStreamBytes(inStream);
        return this.defineClass(className, buffer, 0, buffer.length);
    }

    private byte[] readStreamBytes(InputStream inStream) {
        byte[] bytes = null;

        try {
            // Read to the end of the stream, not just what available() reports as ready.
            bytes = inStream.readAllBytes();
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return bytes;
    }
}

// Part of the backend stand-in (see BackendServer): multipart/form-data reading and file types.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private Multipart() {
    }

    /** Splits the body into text fields and file parts; every part with a filename, or named file*, is a file. */
    static void parse(String contentType, byte[] body, Map<String, String> fields, List<BackendServer.Upload> files) {
        Matcher bm = BOUNDARY.matcher(contentType);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipLine(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = next - 2; // the CRLF before the delimiter
            if (dataEnd < dataStart) dataEnd = dataStart;
            String disp = "";
            for (String line : head.split("\r\n"))
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) disp = line;
            Matcher nm = NAME.matcher(disp), fm = FILENAME.matcher(disp);
            String name = nm.find() ? nm.group(1) : "";
            String filename = fm.find() ? fm.group(1) : null;
            if (filename != null || name.toLowerCase(Locale.ROOT).startsWith("file")) {
                BackendServer.Upload u = new BackendServer.Upload();
                u.name = name;
                u.filename = filename == null ? name : filename;
                u.bytes = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
                files.add(u);
            } else {
                fields.put(name.toLowerCase(Locale.ROOT), new String(body, dataStart, dataEnd - dataStart, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int skipLine(byte[] b, int i) {
        while (i < b.length && b[i] != '\n') i++;
        return i + 1;
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++)
                if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** File extension from the content (declared types are not trusted), else from the name. */
    static String ext(String filename, byte[] b) {
        if (b != null && b.length > 12) {
            if ((b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "png";
            if ((b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) return "jpg";
            if (b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "gif";
            if (b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W') return "webp";
            if (b[4] == 'f' && b[5] == 't' && b[6] == 'y' && b[7] == 'p') return "mp4";
        }
        String f = filename == null ? "" : filename.toLowerCase(Locale.ROOT);
        int dot = f.lastIndexOf('.');
        String e = dot < 0 ? "" : f.substring(dot + 1).replaceAll("[^a-z0-9]", "");
        return e.isEmpty() || e.length() > 5 ? "bin" : e;
    }

    static String mime(String path, byte[] b) {
        switch (ext(path, b)) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }
}

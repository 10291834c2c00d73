/*
 * Stand-in for the backend's book lookups (ApiUrls.BookUrls): /union/app/book/queryIsbn answers
 * the catalogue's book with that ISBN (13 digits or 10; no data when none has it),
 * /union/app/book/queryName a page of the books whose title or author holds the name. The
 * catalogue is the small file book_catalog.json beside this class (or the file the setting
 * "readnote.catalog" names); each book's cover is a picture this server serves.
 */
package local.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class BookCatalog {
    public static final String QUERY_ISBN = "/union/app/book/queryIsbn";
    public static final String QUERY_NAME = "/union/app/book/queryName";
    public static final String COVER = "/images/book_cover.png";
    public static final String CATALOG_SETTING = "readnote.catalog";
    /** The cover picture's one colour, 0xRRGGBB. */
    public static final int COVER_RGB = 0x8D6E63;

    private BookCatalog() {
    }

    public static void register() {
        LocalServer.route(COVER, request -> new LocalServer.Reply(200, "image/png", ImageFiles.png(50, 70, COVER_RGB)));
        LocalServer.route(QUERY_ISBN, request -> {
            String isbn = isbn13(request.params().getString("isbn"));
            for (JSONObject book : books()) {
                if (book.getString("isbn").equals(isbn)) {
                    JSONObject data = new JSONObject();
                    data.put("bookInfo", book);
                    return LocalServer.Reply.ok(data);
                }
            }
            return LocalServer.Reply.ok(null);
        });
        LocalServer.route(QUERY_NAME, request -> {
            JSONObject params = request.params();
            String name = params.getString("bookName") == null ? "" : params.getString("bookName").trim().toLowerCase(Locale.ROOT);
            int pageNo = Math.max(1, params.getIntValue("pageNo"));
            int pageSize = params.getIntValue("pageSize") > 0 ? params.getIntValue("pageSize") : 20;
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject book : books()) {
                if (!name.isEmpty() && (book.getString("title").toLowerCase(Locale.ROOT).contains(name)
                        || book.getString("author").toLowerCase(Locale.ROOT).contains(name))) {
                    JSONObject simple = new JSONObject();
                    simple.put("title", book.getString("title"));
                    simple.put("author", book.getString("author"));
                    simple.put("isbn", book.getString("isbn"));
                    simple.put("image", book.getString("image"));
                    found.add(simple);
                }
            }
            JSONObject data = new JSONObject();
            int from = Math.min(found.size(), (pageNo - 1) * pageSize);
            data.put("bookSimpleList", new JSONArray(new ArrayList<>(found.subList(from, Math.min(found.size(), from + pageSize)))));
            data.put("total", found.size());
            return LocalServer.Reply.ok(data);
        });
    }

    /** The ISBN as the catalogue keeps it: 13 digits, an ISBN-10 turned into its 978 form. */
    static String isbn13(String isbn) {
        if (isbn == null) return null;
        String s = isbn.replace("-", "").trim();
        if (s.length() != 10) return s;
        int sum = 0;
        String digits = "978" + s.substring(0, 9);
        for (int i = 0; i < 12; i++) sum += (digits.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        return digits + (10 - sum % 10) % 10;
    }

    /** The catalogue's books, read anew for each request, each with this server's cover address. */
    static List<JSONObject> books() throws IOException {
        String path = System.getProperty(CATALOG_SETTING, "stubs/local/server/book_catalog.json");
        JSONArray array = JSON.parseArray(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        List<JSONObject> books = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JSONObject book = array.getJSONObject(i);
            book.put("image", System.getProperty(LocalServer.SETTING) + COVER);
            books.add(book);
        }
        return books;
    }
}

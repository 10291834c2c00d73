/*
 * Two POST lookups: a name query answers a list bean and an ISBN query a single book bean, each
 * wrapped in an Observable. Both paths are relative, so they are appended after the base URL's
 * path.
 */
package app.reader.core.request;

import com.bratenor.readnote2.bean.book.request.BookSearchBean;
import com.bratenor.readnote2.bean.book.request.ISBNBean;
import com.bratenor.readnote2.bean.book.scan.ScanBookBean;
import com.bratenor.readnote2.bean.book.scan.ScanBookListBean;
import com.pritedor.data.bean.ResponseBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend's book lookups (ApiUrls.BookUrls): a JSON body posted, the envelope answered.
 */
public interface BookRequestApi {
    @POST("union/app/book/queryName")
    Observable<ResponseBean<ScanBookListBean>> queryByName(@Body BookSearchBean bean);

    @POST("union/app/book/queryIsbn")
    Observable<ResponseBean<ScanBookBean>> queryByIsbn(@Body ISBNBean bean);
}

package app.search;

import io.reactivex.Observable;

import com.pritedor.data.bean.ResponseBean;
import com.bratenor.readnote2.bean.book.scan.ScanBookBean;
import com.bratenor.readnote2.bean.book.scan.ScanBookListBean;

/**
 * Both searches return an Observable stream of ResponseBean, leaving subscription and threading to the
 * caller.
 */
public interface BookSearchService {
    Observable<ResponseBean<ScanBookListBean>> searchByName(String bookName, int pageNo, int pageSize);
    Observable<ResponseBean<ScanBookBean>> searchByIsbn(String isbn);
}

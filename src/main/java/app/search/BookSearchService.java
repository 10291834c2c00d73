package app.search;

import c.a.b0;

import com.pritedor.data.bean.ResponseBean;
import com.bratenor.readnote2.bean.book.scan.ScanBookBean;
import com.bratenor.readnote2.bean.book.scan.ScanBookListBean;

/**
 * Both searches return a b0 stream of ResponseBean, leaving subscription and threading to the
 * caller.
 */
public interface BookSearchService {
    b0<ResponseBean<ScanBookListBean>> searchByName(String bookName, int pageNo, int pageSize);
    b0<ResponseBean<ScanBookBean>> searchByIsbn(String isbn);
}

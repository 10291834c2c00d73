/*
 * Implements both book searches by filling a request bean and handing it to a BookRequestApi
 * service. That service is built by ApiServiceFactory when this object is constructed. Each method
 * returns the service's Observable as is, with no mapping or error handling added here.
 */
package app.search.impl;

import app.net.ApiServiceFactory;
import app.reader.core.request.BookRequestApi;
import app.search.BookSearchService;

import io.reactivex.Observable;

import com.pritedor.data.bean.ResponseBean;
import com.bratenor.readnote2.bean.book.request.BookSearchBean;
import com.bratenor.readnote2.bean.book.request.ISBNBean;
import com.bratenor.readnote2.bean.book.scan.ScanBookBean;
import com.bratenor.readnote2.bean.book.scan.ScanBookListBean;

public class BookSearchServiceImpl implements BookSearchService {
    private BookRequestApi bookRequestApi;

    public BookSearchServiceImpl() {
        // The service is created once per instance and reused for every search made through it.
        this.bookRequestApi = ApiServiceFactory.createService(BookRequestApi.class);
    }

    @Override
    public Observable<ResponseBean<ScanBookListBean>> searchByName(String bookName, int pageNo, int pageSize) {
        // Unlike BookApi.searchBooksByName, paging values stay ints in the request bean rather
        // than being turned into strings.
        BookSearchBean bookSearchBean = new BookSearchBean();
        bookSearchBean.bookName = bookName;
        bookSearchBean.pageNo = pageNo;
        bookSearchBean.pageSize = pageSize;
        return bookRequestApi.queryByName(bookSearchBean);
    }

    @Override
    public Observable<ResponseBean<ScanBookBean>> searchByIsbn(String isbn) {
        ISBNBean isbnBean = new ISBNBean();
        isbnBean.isbn = isbn;
        return bookRequestApi.queryByIsbn(isbnBean);
    }
}

package data.repository;

import io.reactivex.Observable;

import com.pritedor.data.bean.ResponseBean;
import com.pritedor.data.dao.bean.Note;
import com.pritedor.data.dao.bean.NoteGroup;
import com.pritedor.data.dao.bean.NoteItem;

import java.util.List;

/**
 * 笔记相关仓库服务
 *
 */

public interface NoteRepository {

    /**
     * 添加一条笔记
     */
    Long insertNote(Note note);

    /**
     * 获取一条笔记
     */
    Note getNote(Long noteId);

    /**
     * 删除一条笔记
     */
    void deleteNote(Long noteId);

    /**
     * 获取指定笔记的第一条可用笔记子项
     */
    NoteItem getFirstNoteItem(Long noteId);

    /**
     * 插入一个笔记组
     */
    Long insertNoteGroup(NoteGroup group);

    /**
     * 插入一个笔记子项
     */
    Long insertNoteItem(NoteItem item);

    /**
     * 获取最新的一个笔记分组
     */
    List<NoteGroup> getNoteGroups();

    /**
     * 获取指定笔记的笔记子项
     */
    List<NoteItem> getNoteItems(Long noteId);

    /**
     * 修改笔记
     */
    void updateNote(Note note);

    /**
     * 分页获取笔记数据
     */
    Observable<ResponseBean<List<Note>>> getNotePage(int page, int size);

    /**
     * 删除属于该笔记的所有子项
     */
    void deleteNoteItems(Long noteId);

    /**
     * 更新笔记子项
     */
    void updateNoteItem(NoteItem item);
}

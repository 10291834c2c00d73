/*
 * Single holder for one instance of each router. The injectable constructor builds them once and
 * the getters hand them out, so callers share the same router objects.
 */
package app.router;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RouterHub {
    private UserCenterRouter userCenterRouter;
    private DecDayRouter decDayRouter;
    private NoteRouter noteRouter;
    private LoginRouter loginRouter;
    /**
     * Created at its declaration rather than in the constructor; every other router is created in
     * the constructor, so all of them are ready before any getter runs.
     */
    private final HabitRouter habitRouter = new HabitRouter();
    private MemoryRouter memoryRouter;
    private ReadNote2Router readNote2Router;
    private PayRouter payRouter;

    @Inject
    public RouterHub() {
        this.userCenterRouter = new UserCenterRouter();
        this.decDayRouter = new DecDayRouter();
        this.noteRouter = new NoteRouter();
        this.loginRouter=new LoginRouter();
        this.memoryRouter = new MemoryRouter();
        this.readNote2Router = new ReadNote2Router();
        this.payRouter=new PayRouter();
    }

    public DecDayRouter getDecDayRouter() {
        return decDayRouter;
    }

    public HabitRouter getHabitRouter() {
        return habitRouter;
    }

    public LoginRouter getLoginRouter() {
        return loginRouter;
    }

    public MemoryRouter getMemoryRouter() {
        return memoryRouter;
    }

    public NoteRouter getNoteRouter() {
        return noteRouter;
    }

    public PayRouter getPayRouter() {
        return payRouter;
    }

    public ReadNote2Router getReadNote2Router() {
        return readNote2Router;
    }

    public UserCenterRouter getUserCenterRouter() {
        return userCenterRouter;
    }
}

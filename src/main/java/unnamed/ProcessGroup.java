/*
 * Runs its child processes one after another: runNext starts the child at index and binds to its
 * finish notification, and GroupChildListener then calls advance to move on. The group's progress
 * is the children's average, kept by the listener each child gets in addProcess. The group
 * finishes with success after the last child, or early with a child's error when reuseResult is
 * set.
 */
package unnamed;

import java.util.ArrayList;

public class ProcessGroup extends BaseProcess implements ProcessFinishListener {

	private int index = 0;

	public ArrayList processes = new ArrayList();

	public BaseProcess current;

	/**
	 * With reuseResult, a child ending with an error stops the group: if the second of three
	 * children fails, the group finishes with that error and the third never starts.
	 */
	public boolean reuseResult;

	public ProcessGroup() { }

	void advance() {

		this.index = this.index + 1;
		this.runNext();
	}

	private void setCount(int count) {

		this.processCount = count;
		this.setChanged();
		this.notifyObservers("CountPropertyKey");
	}

	public int processCount;

	private void runNext() {

		PropertyBus.getInstance().unbind(this);
		if (this.reuseResult && this.current != null && this.current.result != null) {
			this.finish(this.current.result);
		} else if ((this.index < this.processes.size()) && !this.canceled) {
			this.current = (BaseProcess) this.processes.get(this.index);
			PropertyBus.getInstance().bind(this, "ProcessFinishLocalNotification", this.current,
					new GroupChildListener(this));
			this.current.start5();
		} else {
			// A canceled group was already finished by cancel, so it is not finished a second
			// time.
			if (!this.canceled && !this.finished) {
				this.finish((ServiceError) null);
			}
		}
	}

	public final void addProcess(BaseProcess process) {

		process.setProgressListener(new GroupProgressListener(this));
		this.processes.add(process);
		this.setCount(this.processes.size());
	}

	public final void removeProcess(BaseProcess process) {

		if (this.processes.contains(process)) {
			process.setProgressListener((ProcessProgressListener) null);
			this.processes.remove(process);
			this.setCount(this.processes.size());
		}
	}

	public void reset() {

		this.processes.clear();
		this.reuseResult = false;
		this.current = null;
		this.index = 0;
		this.setCount(0);
	}

	@Override
	public void start5() {

		super.start5();
		this.index = 0;
		this.runNext();
	}

	@Override
	public final void cancel() {

		// The running child is canceled first, and the canceled flag then keeps runNext from
		// starting another child.
		if (!this.canceled && this.current != null) {
			this.current.cancel();
		}
		super.cancel();
	}

	@Override
	public final void onFinished(BaseProcess process, ServiceError error) {

		this.advance();
	}
}

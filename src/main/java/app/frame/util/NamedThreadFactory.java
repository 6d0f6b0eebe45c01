/*
 * Creates threads named prefix-thread-0, prefix-thread-1 and so on, with the counter rising by one
 * on each newThread call.
 */
package app.frame.util;

import java.util.concurrent.ThreadFactory;

//命名的线程工厂,线程名为前缀加序号
public class NamedThreadFactory implements ThreadFactory {
	private String namePrefix;
	int threadCount=0;
	public NamedThreadFactory(String namePrefix){this.namePrefix=namePrefix;}
	
	@Override
	public Thread newThread(Runnable r) {
		Thread thread=new Thread(r, namePrefix+"-thread-"+threadCount);
		threadCount++;
		return thread;
	}
	
}

/*
 * Part of the device stand-in: the system's job scheduler. `jobs` runs the work the app scheduled with
 * JobScheduler now, as the system would once the job's conditions hold: each pending job's JobService (by the
 * component name in its JobInfo) is created on the app, onStartJob gets JobParameters with the job's id and extras,
 * and while the service says its work goes on (onStartJob true) the main looper runs with real time until it calls
 * jobFinished, or (for a service that never calls it) until the app has sent no request to the backend for 1.5 s,
 * at most 10 s; a finished job's service is destroyed, one still at work is kept until the app ends. A one-off job
 * leaves the pending list when it starts, a periodic one stays; jobs scheduled meanwhile run too (each job id once
 * a command). IntentServices the app started meanwhile are waited for too (their onHandleIntent runs on their own
 * thread). Then the placed widgets are printed.
 */
package standin.device

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

object Jobs {
    /** The longest the device waits for a job's work. */
    private const val JOB_WAIT_SECONDS = 10.0
    /** A job whose service never calls jobFinished counts as done once the app has been this long without a request. */
    private const val QUIET_SECONDS = 1.5
    /** Services of jobs still at work (no jobFinished yet): kept alive, as the system keeps them bound. */
    private val running = ArrayList<ServiceController<out JobService>>()

    fun run(s: Session) {
        val scheduler = s.app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val ran = HashSet<Int>()
        for (round in 0 until 10) {
            val pending = scheduler.allPendingJobs.filter { it.id !in ran }.sortedBy { it.id }
            if (pending.isEmpty()) break
            for (job in pending) {
                ran += job.id
                runJob(s, scheduler, job)
                s.settle()
            }
        }
        if (ran.isEmpty()) s.out.println("device: no job is scheduled")
        s.awaitServices(JOB_WAIT_SECONDS)
        val left = scheduler.allPendingJobs
        if (left.isNotEmpty()) s.out.println("device: jobs still scheduled: " +
            left.sortedBy { it.id }.joinToString(" ") { "${it.id} ${it.service.className.substringAfterLast('.')}" })
        if (ran.isNotEmpty()) WidgetHost.placed.values.forEach { WidgetHost.print(s, it) }
    }

    /** Ends the services of jobs still at work (the app ends). */
    fun reset() {
        running.forEach { try { it.destroy() } catch (e: Exception) { } }
        running.clear()
    }

    private fun runJob(s: Session, scheduler: JobScheduler, job: JobInfo) {
        val name = job.service.className
        val short = name.substringAfterLast('.')
        val cls = try {
            Class.forName(name, false, s.app.classLoader).asSubclass(JobService::class.java)
        } catch (e: ClassNotFoundException) {
            s.out.println("device: job ${job.id}: $name is not in the build")
            scheduler.cancel(job.id)
            return
        }
        if (!job.isPeriodic) scheduler.cancel(job.id)
        s.out.println("device: job ${job.id} runs $short")
        val controller = Robolectric.buildService(cls).create()
        val service = controller.get()
        val goesOn = service.onStartJob(parameters(job))
        if (!goesOn) {
            s.out.println("device: job ${job.id} $short finished")
            controller.destroy()
            return
        }
        val shadow = shadowOf(service)
        val requests = s.backend?.requests
        var seen = requests?.size ?: 0
        var lastChange = System.nanoTime()
        Web.runMainUntil(JOB_WAIT_SECONDS) {
            val n = requests?.size ?: 0
            if (n != seen) { seen = n; lastChange = System.nanoTime() }
            shadow.isJobFinished || System.nanoTime() - lastChange > QUIET_SECONDS * 1e9
        }
        s.settle()
        if (shadow.isJobFinished) {
            s.out.println("device: job ${job.id} $short finished" + if (shadow.isRescheduleNeeded) " (asks to run again)" else "")
            controller.destroy()
        } else {
            s.out.println("device: job ${job.id} $short is still at work (no jobFinished; the app has been quiet for ${QUIET_SECONDS} s)")
            running += controller
        }
    }

    /** The JobParameters the system hands the service: the job's id and extras (built by reflection: no public constructor). */
    private fun parameters(job: JobInfo): JobParameters {
        val c = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
        c.isAccessible = true
        var idSet = false
        val args = c.parameterTypes.map { t ->
            when (t) {
                Integer.TYPE -> if (!idSet) { idSet = true; job.id } else 0
                java.lang.Boolean.TYPE -> false
                java.lang.Long.TYPE -> 0L
                PersistableBundle::class.java -> job.extras
                Bundle::class.java -> job.transientExtras
                else -> null
            }
        }
        return c.newInstance(*args.toTypedArray()) as JobParameters
    }
}

/*
 * Part of the device stand-in: the system's job scheduler. `jobs` runs the work the app scheduled with
 * JobScheduler now, as the system would once the job's conditions hold: each pending job's JobService (by the
 * component name in its JobInfo) is created on the app, onStartJob gets JobParameters with the job's id and extras,
 * and while the service says its work goes on (onStartJob true) the main looper runs with real time until it calls
 * jobFinished (at most 30 s); then the service is destroyed. A one-off job leaves the pending list when it starts,
 * a periodic one stays. IntentServices the app started meanwhile are waited for too (their onHandleIntent runs on
 * their own thread).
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

object Jobs {
    private const val JOB_TIMEOUT_SECONDS = 30.0

    fun run(s: Session) {
        val scheduler = s.app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val pending = scheduler.allPendingJobs.sortedBy { it.id }
        if (pending.isEmpty()) s.out.println("device: no job is scheduled")
        for (job in pending) {
            runJob(s, scheduler, job)
            s.settle()
        }
        s.awaitServices(JOB_TIMEOUT_SECONDS)
        val left = scheduler.allPendingJobs
        if (left.isNotEmpty()) s.out.println("device: jobs still scheduled: " +
            left.sortedBy { it.id }.joinToString(" ") { "${it.id} ${it.service.className.substringAfterLast('.')}" })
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
        if (goesOn) {
            val shadow = shadowOf(service)
            Web.runMainUntil(JOB_TIMEOUT_SECONDS) { shadow.isJobFinished }
            s.out.println(if (shadow.isJobFinished) "device: job ${job.id} $short finished" + if (shadow.isRescheduleNeeded) " (asks to run again)" else ""
                else "device: job ${job.id} $short has not finished after ${JOB_TIMEOUT_SECONDS.toInt()} s: stopped")
            if (!shadow.isJobFinished) service.onStopJob(parameters(job))
        } else {
            s.out.println("device: job ${job.id} $short finished")
        }
        controller.destroy()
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

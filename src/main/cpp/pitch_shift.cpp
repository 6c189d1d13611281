// JNI side of io.github.cyrivo.myrepertoirapp.PitchShiftProcessor, on Debian's SoundTouch.
// Debian builds SoundTouch with float samples: 16-bit PCM is converted on the way in and
// clamped back to 16 bits on the way out. Sample counts are frames of the instance's channels.
#include <jni.h>
#include <soundtouch/SoundTouch.h>

#include <algorithm>
#include <cmath>
#include <vector>

using soundtouch::SoundTouch;

namespace {

SoundTouch *instance(jlong handle) {
    return reinterpret_cast<SoundTouch *>(handle);
}

jint receive(JNIEnv *env, SoundTouch *st, jobject output, jint maxSamples) {
    auto *out = static_cast<jshort *>(env->GetDirectBufferAddress(output));
    const int channels = static_cast<int>(st->numChannels());
    std::vector<float> samples(static_cast<size_t>(maxSamples) * channels);
    const unsigned int frames = st->receiveSamples(samples.data(), static_cast<unsigned int>(maxSamples));
    for (size_t i = 0; i < static_cast<size_t>(frames) * channels; ++i) {
        out[i] = static_cast<jshort>(std::lround(std::clamp(samples[i] * 32768.0f, -32768.0f, 32767.0f)));
    }
    return static_cast<jint>(frames);
}

}  // namespace

extern "C" {

JNIEXPORT jlong JNICALL Java_io_github_cyrivo_myrepertoirapp_PitchShiftProcessor_createSoundTouch(
        JNIEnv *, jobject, jint sampleRate, jint numChannels) {
    auto *st = new SoundTouch();
    st->setSampleRate(static_cast<unsigned int>(sampleRate));
    st->setChannels(static_cast<unsigned int>(numChannels));
    return reinterpret_cast<jlong>(st);
}

JNIEXPORT void JNICALL Java_io_github_cyrivo_myrepertoirapp_PitchShiftProcessor_setPitchSemiTones(
        JNIEnv *, jobject, jlong handle, jfloat pitchSemiTones) {
    instance(handle)->setPitchSemiTones(pitchSemiTones);
}

JNIEXPORT void JNICALL Java_io_github_cyrivo_myrepertoirapp_PitchShiftProcessor_putSamples(
        JNIEnv *env, jobject, jlong handle, jobject samples, jint numSamples) {
    SoundTouch *st = instance(handle);
    const auto *in = static_cast<const jshort *>(env->GetDirectBufferAddress(samples));
    std::vector<float> converted(static_cast<size_t>(numSamples) * st->numChannels());
    for (size_t i = 0; i < converted.size(); ++i) {
        converted[i] = in[i] / 32768.0f;
    }
    st->putSamples(converted.data(), static_cast<unsigned int>(numSamples));
}

JNIEXPORT jint JNICALL Java_io_github_cyrivo_myrepertoirapp_PitchShiftProcessor_receiveSamples(
        JNIEnv *env, jobject, jlong handle, jobject output, jint maxSamples) {
    return receive(env, instance(handle), output, maxSamples);
}

JNIEXPORT jint JNICALL Java_io_github_cyrivo_myrepertoirapp_PitchShiftProcessor_flushAndReceiveSamples(
        JNIEnv *env, jobject, jlong handle, jobject output, jint maxSamples) {
    instance(handle)->flush();
    return receive(env, instance(handle), output, maxSamples);
}

JNIEXPORT void JNICALL Java_io_github_cyrivo_myrepertoirapp_PitchShiftProcessor_destroySoundTouch(
        JNIEnv *, jobject, jlong handle) {
    delete instance(handle);
}

}
